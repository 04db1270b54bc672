/*
 * A provider named "appbrain" that is disabled: isEnabled, loadInterstitial, isAdReady and
 * showInterstitial all return false, destroy does nothing, and it reports LOW priority.
 */
package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.content.Context;

public final class AppBrainInterstitial extends InterstitialHelperBase {

    @Override
    public final String getProviderName() {
        return "appbrain";
    }

    @Override
    protected final boolean loadInterstitial(Activity activity) {

        return false;
    }

    @Override
    protected final boolean isAdReady(Context appContext) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        // Returns false without consulting AdNetworkSettings, so this provider counts as disabled
        // whatever the settings say.
        return false;
    }

    @Override
    protected final boolean showInterstitial(Activity activity) {
        return false;
    }

    @Override
    protected final int getPriority() {
        return InterstitialPriority.LOW;
    }

    @Override
    protected final void destroy() {

    }
}
