/*
 * Hosts the two codec screens under a bottom navigation bar and loads a banner ad. onCreate sets
 * up the toolbar, starts the ads SDK with the app id resource, requests an ad and wires the
 * navigation items to showDecode and showEncode. Both fragments are added once, tagged decode and
 * encode, and switching only hides one and shows the other, so each keeps its views and text while
 * hidden. The options menu opens the about screen or closes the activity.
 */
package it.xabaras.android.bin2text;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Init Admob, instrument the AdView and call loadAd().
        MobileAds.initialize(this, this.getString(R.string.admob_app_id));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Icon tints come from a colour state list, so selected and unselected items can be drawn
        // differently.
        ColorStateList navigationColorState = ContextCompat.getColorStateList(this, R.color.navigation_icon);
        navigation.setItemIconTintList(navigationColorState);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true marks the tapped item as selected; any other id returns false and
                // the bar keeps its current selection.
                switch (item.getItemId()) {
                    case R.id.action_decode:
                        showDecode();
                        return true;
                    case R.id.action_encode:
                        showEncode();
                        return true;
                }
                return false;
            }
        });

        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null)
            initBottomNavigation();
    }

    /**
     * Adds both fragments to the same container in one transaction and hides decode, so encode is
     * the first screen shown. The tags set here must match the ones showDecode and showEncode look
     * up, or those lookups return null.
     */
    private void initBottomNavigation() {
        // add both fragments, showing the encode one
        DecodeFragment decodeFragment = new DecodeFragment();
        EncodeFragment encodeFragment = new EncodeFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment, decodeFragment, "decode")
                .add(R.id.fragment, encodeFragment, "encode")
                .show(encodeFragment)
                .hide(decodeFragment)
                .commit();
    }

    private void showDecode() {
        // Fragments are found by tag rather than kept in fields, so the lookup also works after
        // recreation has restored them.
        EncodeFragment encodeFragment = (EncodeFragment)getSupportFragmentManager().findFragmentByTag("encode");
        DecodeFragment decodeFragment = (DecodeFragment)getSupportFragmentManager().findFragmentByTag("decode");
        getSupportFragmentManager()
                .beginTransaction()
                .hide(encodeFragment)
                .show(decodeFragment)
                .commit();
    }

    private void showEncode() {
        // Mirror of showDecode: the same tag lookups, with the hide and show targets swapped.
        EncodeFragment encodeFragment = (EncodeFragment)getSupportFragmentManager().findFragmentByTag("encode");
        DecodeFragment decodeFragment = (DecodeFragment)getSupportFragmentManager().findFragmentByTag("decode");
        getSupportFragmentManager()
                .beginTransaction()
                .hide(decodeFragment)
                .show(encodeFragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_opt_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // About opens InfoActivity on top of this one; exit finishes only this activity, and
        // unknown items return false for the framework to handle.
        switch (item.getItemId()) {
            case R.id.menuhome_about:
                Intent infoIntent = new Intent(this, InfoActivity.class);
                startActivity(infoIntent);
                return true;
            case R.id.menuhome_exit:
                this.finish();
                return true;
            default:
                return false;
        }
    }
}
