package it.xabaras.android.bin2text;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

import it.xabaras.android.logger.Logger;

public class InfoActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // These calls rely on the toolbar installed just above being the support action bar, so
        // they must stay after setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);

        PackageManager packageManager = this.getPackageManager();
        String sAppVersion;
        try {
            // The versionName of this app's own package fills the lbl_version format string; flag
            // 0 asks for no extra package details.
            PackageInfo info = packageManager.getPackageInfo(this.getPackageName(), 0);
            sAppVersion = this.getString(R.string.lbl_version, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the label shows the fixed text 1.0 instead of being left blank.
            sAppVersion = this.getString(R.string.lbl_version, "1.0");
        }

        TextView lblVersion = findViewById(R.id.lblVersion);
        lblVersion.setText(sAppVersion);

        TextView lblCopyright = findViewById(R.id.lblCopyright);
        lblCopyright.setText(R.string.txt_copyright);

        Button btnRate = findViewById(R.id.btnRate);
        btnRate.setOnClickListener(this);

        Button btnFacebook = findViewById(R.id.btnFacebook);
        btnFacebook.setOnClickListener(this);

        Button btnMyApps = findViewById(R.id.btnMyApps);
        btnMyApps.setOnClickListener(this);

        Button btnMailUs = findViewById(R.id.btnMailUs);
        btnMailUs.setOnClickListener(this);

        Button btnPrivacyPolicy = findViewById(R.id.btnPrivacyPolicy);
        btnPrivacyPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each listed button id maps to one helper; any other id reaching this listener falls to
        // default and closes the activity.
        switch (v.getId()) {
            case R.id.btnRate:
                openAppStore();
                break;
            case R.id.btnFacebook:
                openFacebookPage();
                break;
            case R.id.btnMyApps:
                openMyAppsOnGooglePlay();
                break;
            case R.id.btnMailUs:
                openMailUs();
                break;
            case R.id.btnPrivacyPolicy:
                openPrivacyPolicy();
                break;
            default:
                finish();
            break;
        }
    }

    //Intent to appStore to rate the app
    private void openAppStore() {
        try {
            Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
            // The package name is appended to the store detail URL resource, so the page opened is
            // this app's own listing.
            appStoreIntent.setData(Uri.parse(getString(R.string.app_detail_url) + getPackageName()));
            startActivity(appStoreIntent);
        } catch (Exception ex) {
            Logger.e(this, ex);
        }
    }

    //Opens the Facebook page in the Facebook app if available, otherwise in the browser
    private void openFacebookPage() {
        try {
            // The app deep link is tried first; queryIntentActivities with MATCH_DEFAULT_ONLY
            // lists the installed activities that would take it, and an empty list means the web
            // page is opened instead.
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + "100000000000"));
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(facebookIntent, PackageManager.MATCH_DEFAULT_ONLY);
            boolean isIntentSafe = activities.size() != 0;
            if (isIntentSafe) {
                startActivity(facebookIntent);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/ExamplePage/100000000000")));
            }
        } catch (Exception ex) {
            Logger.e(this, ex);
        }
    }

    //Intent to open the developer's apps on Google Play
    private void openMyAppsOnGooglePlay() {
        try {
            // The store search URL comes from a string resource and is opened with a plain view
            // intent.
            Uri marketUri = Uri.parse(getString(R.string.app_search_url));
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
            startActivity(marketIntent);
        } catch (Exception ex) {
            Logger.e(this, ex);
        }
    }

    //Intent to open the mail client to send feedback
    private void openMailUs() {
        try {
            // The mailto address comes from a string resource, so the mail app opens with the
            // recipient already filled in.
            Uri mailToUri = Uri.parse(getString(R.string.lnk_mailto));
            Intent mailToIntent = new Intent(Intent.ACTION_VIEW,mailToUri);
            startActivity(mailToIntent);
        } catch (Exception ex) {
            Logger.e(this, ex);
        }
    }

    //Intent to PrivacyPolicyActivity
    private void openPrivacyPolicy() {
        try {
            // Unlike the other helpers, this one stays inside the app with an explicit intent to
            // PrivacyPolicyActivity.
            Intent privacyIntent = new Intent(this, PrivacyPolicyActivity.class);
            startActivity(privacyIntent);
        } catch (Exception ex) {
            Logger.e(this, ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        // Items other than up return false, so the framework can handle them.
        return false;
    }
}
