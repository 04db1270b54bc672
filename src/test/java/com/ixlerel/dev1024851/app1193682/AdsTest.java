/*
 * Robolectric tests of the app's ads on the gallery screens. They cover the banner on the detail
 * screen and its size, retrying a failed banner, the interstitial shown when moving from the index
 * to a photo, falling back to the next network, and passing consent to the AppLovin SDK. Requests
 * are answered only when answerRequests advances the paused main looper, so each step is followed
 * by such an advance before checking. The interstitial tests set up MainActivity before the index
 * and read the static InterstitialHelperBase.currentInterstitial, which holds the ad now loaded.
 */
package com.ixlerel.dev1024851.app1193682;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;
import com.applovin.sdk.AppLovinPrivacySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // The ad stand-ins answer a request this long after it is made.
    private static void answerRequests() {
        // idleFor moves the paused main looper's clock forward and runs every task posted within
        // those 300 ms, not just the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * With no active network the banner and first interstitial requests fail, which the retry and
     * fallback tests rely on.
     */
    private void goOffline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * setupActivity runs create, start and resume and makes the screen visible, which is enough
     * for the detail screen to request its banner.
     */
    private static Photogallery_1613664817_3dfa5ede25_Content detail() {
        return Robolectric.setupActivity(Photogallery_1613664817_3dfa5ede25_Content.class);
    }

    /**
     * Fails unless the banner is visible, then returns the text of its first child, which names
     * the size served, such as "Ad 320x50".
     */
    private static String bannerText(LinearLayout container) {
        AdLayout banner = container.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        return ((TextView) banner.getChildAt(0)).getText().toString();
    }

    /**
     * A null result means no interstitial is on screen: no dialog was ever shown, or the latest
     * one has been dismissed.
     */
    private static String shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? shadowOf((AlertDialog) dialog).getMessage().toString() : null;
    }

    @Test
    public void detailScreenGetsABannerAndTheIndexNone() {
        // The index screen is set up as well, so the test can check that it puts nothing in its ad
        // slot.
        LinearLayout index = Robolectric.setupActivity(Photogallery_1613664817_3dfa5ede25.class).findViewById(R.id.contentAdLayout);
        LinearLayout container = detail().findViewById(R.id.contentAdLayout);
        answerRequests();

        assertEquals(0, index.getChildCount());
        // The banner sits inside an ad header view, which is the container's first child.
        assertTrue(container.getChildAt(0).findViewById(R.id.adHeader).findViewById(R.id.adView) instanceof AdLayout);
        // A phone-sized slot, taller than 50dp, takes the 320x50 banner.
        assertEquals("Ad 320x50", bannerText(container));
    }

    /**
     * At 1024x600dp the slot first takes the 728x90 banner.
     */
    @Test
    @Config(qualifiers = "w1024dp-h600dp")
    public void bannerSizeIsTheLargestTheSlotHolds() {
        Photogallery_1613664817_3dfa5ede25_Content detail = detail();
        LinearLayout container = detail.findViewById(R.id.contentAdLayout);
        answerRequests();
        assertEquals("Ad 728x90", bannerText(container));

        // A slot of exactly 50dp takes the wide short banner; the reload replaces the banner.
        container.getLayoutParams().height = Math.round(50 * app.getResources().getDisplayMetrics().density);
        // loadContentAd is called directly so the request runs again with the new 50dp height.
        detail.loadContentAd();
        answerRequests();
        assertEquals(1, container.getChildCount());
        assertEquals("Ad 1024x50", bannerText(container));
    }

    @Test
    public void failedBannerIsRetriedUntilItsScreenIsDestroyed() {
        // Offline, the first banner request fails once the clock is advanced.
        goOffline();
        ActivityController<Photogallery_1613664817_3dfa5ede25_Content> controller =
                Robolectric.buildActivity(Photogallery_1613664817_3dfa5ede25_Content.class).setup();
        LinearLayout container = controller.get().findViewById(R.id.contentAdLayout);
        // Kept so the test can check afterwards that this failed banner is hidden and swapped out,
        // not reused.
        View failed = container.findViewById(R.id.adView);

        answerRequests();
        View retry = container.findViewById(R.id.adView);
        // The failure hides the first banner and puts a new one in its place, while the container
        // still has a single child.
        assertNotSame(failed, retry);
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(1, container.getChildCount());

        // After the screen is destroyed, advancing the clock must start no further retry, so the
        // same banner view stays in place.
        controller.pause().stop().destroy();
        answerRequests();
        assertSame(retry, container.findViewById(R.id.adView));
    }

    @Test
    public void movingOnShowsTheLoadedInterstitialAndItsCloseClearsIt() {
        Robolectric.setupActivity(MainActivity.class);
        // With no consent preference stored, starting MainActivity leaves the SDK with consent
        // false.
        assertEquals(Boolean.FALSE, AppLovinPrivacySettings.hasUserConsent(app));
        Photogallery_1613664817_3dfa5ede25 index = Robolectric.setupActivity(Photogallery_1613664817_3dfa5ede25.class);

        // Nothing is loaded on the first move; it starts the load for the next.
        index.openPhotoDetail(0);
        assertNull(shownAd());
        // The second move comes before any request has been answered, so nothing is loaded yet.
        index.openPhotoDetail(1);
        assertNull(shownAd());
        // This lets the load started by the first move complete, so the third move has an ad
        // ready.
        answerRequests();

        index.openPhotoDetail(2);
        assertEquals("Ad", shownAd());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button closes the ad; the idle runs the close handling, which
        // clears the static field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(InterstitialHelperBase.currentInterstitial);

        // A closed ad does not show again: the next move loads a new one.
        index.openPhotoDetail(0);
        assertNull(shownAd());
        // The new load is an AmazonInterstitial, the network tried before AppLovin.
        assertTrue(InterstitialHelperBase.currentInterstitial instanceof AmazonInterstitial);
    }

    @Test
    public void aFailedInterstitialLoadFallsToTheNextNetwork() {
        goOffline();
        Robolectric.setupActivity(MainActivity.class);
        Photogallery_1613664817_3dfa5ede25 index = Robolectric.setupActivity(Photogallery_1613664817_3dfa5ede25.class);
        index.openPhotoDetail(0);
        // Two advances: one lets the first network's request fail, and one lets the request that
        // the failure starts on the next network answer.
        answerRequests();
        answerRequests();

        index.openPhotoDetail(1);
        assertEquals("Ad (interstitial)", shownAd());
        assertTrue(InterstitialHelperBase.currentInterstitial instanceof AppLovinInterstitial);
    }

    @Test
    public void consentReachesTheSdkOnlyWhenItChanges() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // With both keys true the stored AppLovin value already matches the ads consent, so
        // starting MainActivity passes nothing to the SDK and its consent stays unset.
        prefs.edit().putBoolean("applovin_consent", true).putBoolean("ads_consent", true).commit();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(AppLovinPrivacySettings.hasUserConsent(app));

        // Changing only ads_consent makes the two values differ, so the next start passes false to
        // the SDK.
        prefs.edit().putBoolean("ads_consent", false).commit();
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(Boolean.FALSE, AppLovinPrivacySettings.hasUserConsent(app));
    }
}
