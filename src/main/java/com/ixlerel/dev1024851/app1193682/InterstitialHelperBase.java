package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the interstitial helpers. AdLoader drives every helper through getProviderName,
 * loadInterstitial, isAdReady, isEnabled, showInterstitial, getPriority and releaseAd. A helper
 * that overrides only canShowInterstitial, getAdType, isInterstitialAvailable, isLoaded and reset
 * is answered through those by the defaults here.
 */
abstract class InterstitialHelperBase {

    // The helper whose interstitial is loading, ready or showing; null when there is none.
    protected static InterstitialHelperBase currentInterstitial;

    public String getProviderName() {
        return getClass().getSimpleName();
    }

    protected boolean loadInterstitial(Activity activity) {
        return canShowInterstitial(activity);
    }

    protected boolean isAdReady(Context appContext) {
        return isLoaded() && isInterstitialAvailable(appContext);
    }

    protected boolean isEnabled() {
        return getAdType() != AdTypes.NONE;
    }

    protected abstract boolean showInterstitial(Activity activity);

    protected int getPriority() {
        return InterstitialPriority.LOW;
    }

    protected void releaseAd(Activity activity) {
        reset();
    }

    protected void destroy() {
        reset();
    }

    protected boolean canShowInterstitial(Activity activity) {
        return false;
    }

    protected int getAdType() {
        return AdTypes.NONE;
    }

    protected boolean isInterstitialAvailable(Context context) {
        return false;
    }

    protected boolean isLoaded() {
        return false;
    }

    protected void reset() {
    }

    // A helper reports here that its load failed; AdLoader asks the next helper.
    protected void onInterstitialLoadFailed() {
        AdLoader.onInterstitialLoadFailed(this);
    }

    // A helper reports here, its state already cleared, that its interstitial was closed.
    protected void onInterstitialClosed() {
        AdLoader.onInterstitialClosed();
    }
}
