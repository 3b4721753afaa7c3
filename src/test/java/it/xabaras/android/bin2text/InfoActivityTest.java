/*
 * Robolectric tests for the about screen. Each test launches MainActivity as the launcher does and
 * builds InfoActivity from the intent its about menu item started. They check the labels, that
 * each link button fires an ACTION_VIEW intent with the expected URI, and that a link nothing can
 * handle is logged rather than crashing. They also check that the privacy policy screen opens and
 * closes through its up arrow.
 */
package it.xabaras.android.bin2text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    private InfoActivity info;

    @Before
    public void openFromAbout() {
        MainActivity main = MainActivityTest.launch();
        shadowOf(main).clickMenuItem(R.id.menuhome_about);
        // Building from the captured intent ties the test to what MainActivity really starts, not
        // to a hand-made intent.
        info = Robolectric.buildActivity(InfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Robolectric records started intents instead of launching them; this takes the latest one,
     * asserts it is a view intent and returns its URI.
     */
    private Uri clickAndGetUri(int button) {
        info.findViewById(button).performClick();
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getData();
    }

    @Test
    public void showsVersionAndCopyrightAndUpCloses() {
        assertEquals("Version 1.2", ((TextView) info.findViewById(R.id.lblVersion)).getText().toString());
        assertEquals(info.getString(R.string.txt_copyright), ((TextView) info.findViewById(R.id.lblCopyright)).getText().toString());
        // android.R.id.home is the item the up arrow sends, so this exercises the activity's up
        // handling.
        shadowOf(info).clickMenuItem(android.R.id.home);
        assertTrue(info.isFinishing());
    }

    @Test
    public void linksStartViewIntents() {
        assertEquals("market://details?id=it.xabaras.android.bin2text", clickAndGetUri(R.id.btnRate).toString());
        assertEquals("https://www.facebook.com/pages/ExamplePage/100000000000", clickAndGetUri(R.id.btnFacebook).toString());
        assertEquals(info.getString(R.string.app_search_url), clickAndGetUri(R.id.btnMyApps).toString());
        assertEquals("mailto:info@example.com", clickAndGetUri(R.id.btnMailUs).toString());

        // Registering an app that resolves the app-scheme page URI makes the same button choose
        // that URI over the web address, so the second click returns the app link.
        ResolveInfo facebookApp = new ResolveInfo();
        facebookApp.activityInfo = new ActivityInfo();
        facebookApp.activityInfo.packageName = "com.example.facebook";
        facebookApp.activityInfo.name = "Profile";
        Uri page = Uri.parse("fb://profile/100000000000");
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), facebookApp);
        assertEquals(page, clickAndGetUri(R.id.btnFacebook));
        // Following a link must leave the about screen open.
        assertFalse(info.isFinishing());
    }

    @Test
    public void linkThatNothingHandlesIsLoggedAndScreenStays() {
        // checkActivities makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, and no mail handler is registered here.
        shadowOf(info.getApplication()).checkActivities(true);
        info.findViewById(R.id.btnMailUs).performClick();
        // The tag is the activity's simple class name, which is how Logger.e builds it.
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("InfoActivity").get(0);
        assertEquals(Log.ERROR, logged.type);
        assertTrue(logged.throwable instanceof android.content.ActivityNotFoundException);
        assertFalse(info.isFinishing());
    }

    @Test
    public void privacyPolicyOpensShowsItsTextAndUpCloses() {
        info.findViewById(R.id.btnPrivacyPolicy).performClick();
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(info.isFinishing());
        // The captured intent is built into a real PrivacyPolicyActivity so its text view and up
        // arrow can be checked.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        assertEquals(info.getString(R.string.privacy_policy),
                ((TextView) policy.findViewById(R.id.txtPrivacyPolicy)).getText().toString());
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }
}
