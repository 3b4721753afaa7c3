/*
 * Robolectric tests of the main screen whose static helpers the other activity tests reuse. launch
 * builds MainActivity from the package's launch intent, checks the manifest points at it, then
 * drains the main looper so fragment work finishes. tab finds a fragment by its tag, "encode" or
 * "decode", and returns its view; tap clicks a navigation item and drains the looper again. The
 * tests cover the starting layout, tab switches that hide rather than recreate fragments, and the
 * options menu.
 */
package it.xabaras.android.bin2text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("it.xabaras.android.bin2text");
        // Fails early if the launch intent names some other activity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Without idling, fragments committed during setup may not be attached yet, and tab could
        // find none.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static View tab(MainActivity activity, String tag) {
        // A missing tag gives null here and a NullPointerException, which fails the calling test.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static void tap(MainActivity activity, int navigationItem) {
        activity.findViewById(navigationItem).performClick();
        // Idling lets the switch's fragment transaction run before the caller checks visibility.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnEncodeWithToolbarAdAndNavigation() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Bin2Text", activity.getSupportActionBar().getTitle());
        assertEquals("Bin2Text", toolbar.getTitle());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation).getVisibility());
        assertTrue(tab(activity, "encode").isShown());
        // The hidden tab's view exists but is GONE, so both fragments are added at start and one
        // is hidden.
        assertEquals(View.GONE, tab(activity, "decode").getVisibility());
    }

    @Test
    public void navigationSwitchesTabsKeepingTheirText() {
        MainActivity activity = launch();
        ((EditText) tab(activity, "encode").findViewById(R.id.txtInput)).setText("plain");
        tap(activity, R.id.action_decode);
        assertTrue(tab(activity, "decode").isShown());
        assertEquals(View.GONE, tab(activity, "encode").getVisibility());
        ((EditText) tab(activity, "decode").findViewById(R.id.txtInput)).setText("01");
        tap(activity, R.id.action_encode);
        assertTrue(tab(activity, "encode").isShown());
        assertEquals(View.GONE, tab(activity, "decode").getVisibility());
        // Each tab's text survives both switches, which would fail if switching recreated the
        // fragments.
        assertEquals("plain", ((EditText) tab(activity, "encode").findViewById(R.id.txtInput)).getText().toString());
        assertEquals("01", ((EditText) tab(activity, "decode").findViewById(R.id.txtInput)).getText().toString());
    }

    @Test
    public void optionsMenuOpensAboutAndExits() {
        MainActivity activity = launch();
        // clickMenuItem returns true only when the activity reports the item handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menuhome_about));
        assertEquals(InfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the about screen leaves the main screen running.
        assertTrue(!activity.isFinishing());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menuhome_exit));
        assertTrue(activity.isFinishing());
    }
}
