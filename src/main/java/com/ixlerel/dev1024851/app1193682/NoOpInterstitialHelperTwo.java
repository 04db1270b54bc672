/*
 * Interstitial helper that never offers or shows an ad: each availability, loaded and show check
 * returns false, and its ad type is AdTypes.NONE.
 */
package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.content.Context;

public final class NoOpInterstitialHelperTwo extends InterstitialHelperBase {
    @Override
    protected boolean canShowInterstitial(Activity activity) {
        return false;
    }

    @Override
    protected int getAdType() {
        return AdTypes.NONE;
    }

    @Override
    protected boolean isInterstitialAvailable(Context context) {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    /**
     * There is nothing to clear, since this helper holds no state.
     */
    @Override
    protected void reset() {

    }

    @Override
    protected boolean showInterstitial(Activity activity) {
        return false;
    }
}
