/*
 * Robolectric tests of the launcher screen, its menu and the settings screen. The launcher is
 * found by resolving the package's launch intent, as the system does, and started with that
 * intent. Lists are measured and laid out at a fixed 480x800 so their rows exist. Activities that
 * a tap or menu item starts are read back from the shadow activity instead of being run. The
 * settings test follows the consent preference from a settings row to the ad SDK, which receives
 * it when the next gallery screen starts.
 */
package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.applovin.sdk.AppLovinPrivacySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs the tasks already due on the paused main looper, such as those posted during setup
        // or layout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view) {
        // A RecyclerView creates its rows only during layout, so the list is measured and laid out
        // exactly before its children are counted.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        idle();
    }

    /** Starts the launcher the way the system does, from the app's launch intent. */
    private Activity launcher() throws ClassNotFoundException {
        // Resolving the launch intent, rather than naming a class, checks which activity the
        // manifest declares as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        idle();
        return activity;
    }

    @Test
    public void launcherListsTheGalleryAndATapOpensIt() throws Exception {
        Activity dashboard = launcher();
        assertTrue(dashboard instanceof DashboardActivity);
        RecyclerView list = dashboard.findViewById(R.id.recycler);
        layOut(list);
        // The dashboard lists a single entry, the photo gallery.
        assertEquals(1, list.getChildCount());
        assertEquals("Photo Gallery", ((TextView) list.getChildAt(0)).getText().toString());

        // Robolectric records the started intent without launching it, and the test checks that it
        // names the gallery index.
        list.getChildAt(0).performClick();
        assertEquals(Photogallery_1613664817_3dfa5ede25.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuSharesTheAppAndOpensTheSettings() throws Exception {
        Activity dashboard = launcher();
        assertTrue(((DashboardActivity) dashboard).getSupportActionBar().isShowing());
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        // Sharing goes through a chooser that wraps an ACTION_SEND whose text includes the app's
        // name.
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.app_name)));

        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsStoresTheConsentThatReachesTheAdNetwork() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        idle();
        // The preferences fragment is found in android.R.id.content, where SettingsActivity placed
        // it.
        RecyclerView list = ((AndromoPreferencesFragment) settings.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getListView();
        layOut(list);
        View row = list.getChildAt(0);
        // The first row's title may wrap onto more than one line.
        assertTrue(((TextView) row.findViewById(android.R.id.title)).getMaxLines() > 1);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("ads_consent", false));

        // Clicking the row turns ads_consent from false (unset) to true.
        row.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("ads_consent", false));
        // The next screen hands the consent on to the ad network.
        Robolectric.setupActivity(Photogallery_1613664817_3dfa5ede25.class);
        assertEquals(Boolean.TRUE, AppLovinPrivacySettings.hasUserConsent(app));
    }
}
