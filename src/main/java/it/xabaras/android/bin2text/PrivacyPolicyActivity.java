/*
 * Displays the privacy policy layout under a toolbar whose up arrow finishes the activity;
 * onCreate must install the toolbar as the action bar before it sets the title and the up arrow.
 */
package it.xabaras.android.bin2text;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the privacy policy text. InfoActivity opens it; the up arrow closes it.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // This works only because setSupportActionBar ran just above, so the up arrow and title go
        // on this toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.txtPrivacyPolicy);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Returning false leaves any other menu item to the default handling.
        return false;
    }
}
