/*
 * Adapts the Amazon interstitial SDK to the provider hooks of InterstitialHelperBase. The
 * constructor registers the app key. loadInterstitial builds a fresh ad with a listener and starts
 * loading it, and showInterstitial displays that ad only after the listener has set adLoaded. The
 * listener, isAdReady and showInterstitial share interstitialAd and adLoaded. A failed load or a
 * dismissal clears the ad and reports back through the base class callbacks. Loading and showing
 * first check that "amazon" is enabled in AdNetworkSettings.
 */
package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;

public final class AmazonInterstitial extends InterstitialHelperBase {

    InterstitialAd interstitialAd;

    private String appKey = null;
    /**
     * Set only by onAdLoaded for the current ad, and reset on each new load and on dismissal.
     */
    boolean adLoaded;

    public AmazonInterstitial(String amazonAppKey) {

        appKey = amazonAppKey;

        // Registration errors are logged and swallowed, so the constructor does not throw even if
        // the SDK rejects the key.
        try {

            AdRegistration.setAppKey(appKey);
            AdRegistration.enableTesting(false);
            AdRegistration.enableLogging(false);
        }
        catch (Exception ex) {
            Log.e("AmazonInterstitialHelper", "Exception thrown: " + ex.toString());
        }
    }

    @Override
    public final String getProviderName() {
        return "amazon";
    }

    @Override
    protected final boolean loadInterstitial(Activity activity) {

        boolean ret = false;

        if (activity == null || !isEnabled()) {
            return ret;
        }

        // Reset before the new ad is created, so isAdReady reports false until this ad's load
        // callback arrives.
        adLoaded = false;

        interstitialAd = new InterstitialAd(activity);

        if (interstitialAd != null) {

            interstitialAd.setListener(new AdListener() {

                @Override
                public void onAdLoaded(Ad ad, AdProperties adProperties) {
                    // The identity check ignores a callback from an earlier ad object that a later
                    // load has replaced.
                    if (interstitialAd != null && ad == interstitialAd) {
                        adLoaded = true;
                    }
                }

                @Override
                public void onAdFailedToLoad(Ad ad, AdError error) {
                    // Dropping the reference makes isAdReady and showInterstitial report no ad
                    // until the next load.
                    interstitialAd = null;
                    onInterstitialLoadFailed();
                }

                @Override
                public void onAdExpanded(Ad ad) {
                }

                @Override
                public void onAdCollapsed(Ad ad) {
                }

                @Override
                public void onAdDismissed(Ad ad) {
                    // Clears both this helper's ad and the base class's currentInterstitial before
                    // notifying it, so the next show needs a fresh load.
                    interstitialAd = null;
                    currentInterstitial = null;
                    onInterstitialClosed();
                    adLoaded = false;
                }
            });

            // The return value only says whether the SDK accepted the load request; the result
            // arrives later through the listener.
            ret = interstitialAd.loadAd();
        }

        return ret;
    }

    @Override
    protected final boolean isAdReady(Context appContext) {
        return interstitialAd != null && adLoaded;
    }

    @Override
    protected final boolean isEnabled() {
        return AdNetworkSettings.getInstance().isNetworkEnabled("amazon");
    }

    @Override
    protected final boolean showInterstitial(Activity activity) {

        String text;

        if (!isEnabled()) {
            return false;
        }

        if (interstitialAd != null) {
            if (adLoaded) {
                // Passes on the SDK's own show result; adLoaded stays true until onAdDismissed
                // resets it.
                return interstitialAd.showAd();
            }
            else {
                text = "Amazon interstitial not shown - no ad loaded.";
            }
        }
        else {
            text = "Amazon interstitial not shown - mInterstitial is null.";
        }

        Log.w("AmazonInterstitialHelper", text);

        return false;
    }

    @Override
    protected final int getPriority() {
        return InterstitialPriority.NORMAL;
    }

    @Override
    protected final void releaseAd(Activity activity) {
        if (interstitialAd != null) {

            interstitialAd = null;

        }
    }

    @Override
    protected final void destroy() {

        if (interstitialAd != null) {

            interstitialAd = null;
        }
    }
}
