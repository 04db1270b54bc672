/*
 * Banner helper that does nothing: it reports itself disabled, and both banner and native-ad show
 * requests return false without touching the activity or views.
 */
package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpBannerHelperOne extends BannerHelperBase {
    /**
     * Zero is never a valid Android resource id, so there is no layout to inflate.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected boolean showBanner(Activity activity, View rootView) {
        return false;
    }

    @Override
    public boolean showNativeAd(Activity activity, ViewGroup rootView, int layoutResId) {
        return false;
    }
}
