package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * Base of the banner helpers. AdLoader inflates a helper's layout into a screen's ad container and
 * asks the helper to show its banner in it.
 */
abstract class BannerHelperBase {

    protected abstract int getLayoutId();

    protected abstract boolean isEnabled();

    protected abstract boolean showBanner(Activity activity, View rootView);

    // No helper here has native ads.
    public boolean showNativeAd(Activity activity, ViewGroup rootView, int layoutResId) {
        return false;
    }

    protected void notifyBannerLoaded() {
        Log.d("BannerHelper", getClass().getSimpleName() + " banner loaded");
    }

    /**
     * Puts a fresh banner in the container that holds rootView. A rootView that has been replaced
     * since has no container, and gets none.
     */
    protected boolean loadBanner(Activity activity, View rootView) {
        final ViewParent container = rootView.getParent();
        return container instanceof LinearLayout && AdLoader.putBanner(activity, (LinearLayout) container);
    }

    // Called for every screen destroyed. Only a helper holding a banner has something to free.
    protected void onActivityDestroyed(Activity activity) {
    }
}
