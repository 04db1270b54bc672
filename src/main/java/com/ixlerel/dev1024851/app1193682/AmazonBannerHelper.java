package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;

public final class AmazonBannerHelper extends BannerHelperBase implements AdListener {

    private String appKey = null;
    private AdLayout adLayout = null;
    private Activity activity = null;
    private View adView = null;

    /**
     * Registers the app key with testing and logging switched off. Any exception here is only
     * logged, so construction still succeeds.
     */
    public AmazonBannerHelper(String appKey) {
        this.appKey = appKey;
        try {
            AdRegistration.setAppKey(this.appKey);
            AdRegistration.enableTesting(false);
            AdRegistration.enableLogging(false);
        } catch (Exception ex) {
            Log.e("AmazonHelper", "Exception thrown: " + ex.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.amazonad;
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }

    /**
     * Invoked by AdLayout when an ad is returned from the server.
     *
     * @param adLayout        The AdLayout that loaded the ad.
     * @param adProperties    AdProperties for the ad.
     */
    @Override
    public void onAdLoaded(final Ad adLayout, final AdProperties adProperties) {
        // The layout becomes visible only once an ad arrives, and then the base class is notified.
        if (adLayout != null)
            ((AdLayout) adLayout).setVisibility(View.VISIBLE);

        notifyBannerLoaded();
    }

    /**
     * Invoked by AdLayout when an ad fails to load.
     *
     * @param adLayout    The AdLayout that attempted to load an ad.
     * @param adError     The error that occurred while loading the AdLayout.
     */
    @Override
    public void onAdFailedToLoad(final Ad adLayout, final AdError adError) {
        // A failed layout is hidden, destroyed and dropped, so the retry below builds a fresh one
        // instead of reusing it.
        if (adLayout != null) {
            ((AdLayout) adLayout).setVisibility(View.GONE);

            ((AdLayout) adLayout).destroy();
            this.adLayout = null;
        }

        // Retry with a new banner
        if (this.adView != null)
            loadBanner(this.activity, this.adView);
    }

    /**
     * Invoked by AdLayout when an ad expands.
     *
     * @param adLayout    The AdLayout that expanded.
     */
    @Override
    public void onAdExpanded(final Ad adLayout) {

    }

    /**
     * Invoked by AdLayout when an ad collapses.
     *
     * @param adLayout    The AdLayout that collapsed.
     */
    @Override
    public void onAdCollapsed(final Ad adLayout) {

    }

    /**
     * Invoked by AdLayout when an ad is dismissed.
     *
     * @param adLayout    The AdLayout that was dismissed.
     */
    @Override
    public void onAdDismissed(final Ad adLayout) {

    }

    @Override
    protected boolean showBanner(Activity activity, View rootView) {
        // These are stored before the null checks below. The failure callback retries only while
        // adView is non-null.
        this.activity = activity;
        this.adView = rootView;

        if (rootView == null)
            return false;

        final LinearLayout secondaryContainer = rootView.findViewById(R.id.adHeader);
        if (secondaryContainer == null)
            return false;

        final LinearLayout main = AdLoader.findAdContainer(activity);
        if (main == null)
            return false;

        // This is the fallback when the activity is null or the container size is unknown.
        AdSize size = AdSize.SIZE_320x50.disableScaling();

        // Pick the largest banner size that fits the container
        if (activity != null) {
            final int mw = AdLoader.getMaxWidth(main);
            final int mh = AdLoader.getMaxHeight(main);

            if (mw > 0 && mh > 0) {

                // For example, a 1024x50 slot gets 1024x50 and a 700x100 slot gets 600x90. A
                // taller slot at least 320 wide gets 320x50 with scaling left on. Any width below
                // 320 keeps the unscaled default.
                if (mh <= 50) {
                    if (mw >= 1024)
                        size = AdSize.SIZE_1024x50;
                    else
                        size = AdSize.SIZE_320x50;
                    size = size.disableScaling();
                } else {
                    if (mw >= 728) {
                        size = AdSize.SIZE_728x90;
                        size = size.disableScaling();
                    } else if (mw >= 600) {
                        size = AdSize.SIZE_600x90;
                        size = size.disableScaling();
                    } else if (mw >= 320)
                        size = AdSize.SIZE_320x50;
                }
            }
        }

        adLayout = new AdLayout(activity, size);

        // The view is sized to the container's layout dimensions, not to the chosen ad size.
        final int size_width = AdLoader.getLayoutWidth(main);
        final int size_height = AdLoader.getLayoutHeight(main);

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size_width, size_height);

        if (adLayout != null) {
            adLayout.setId(R.id.adView);
            // The view goes into the adHeader container under rootView, although its sizing came
            // from the activity's ad container.
            secondaryContainer.addView(adLayout, params);

            // Set the listener to respond to ad events.
            adLayout.setListener(this);

            // Request geo-targeted ads.
            final AdTargetingOptions adOptions = new AdTargetingOptions();
            adOptions.enableGeoLocation(true);

            adLayout.loadAd(adOptions);

            return true;
        }

        return false;
    }

    @Override
    protected void onActivityDestroyed(Activity activity) {
        // The ad is destroyed only for the same activity it was shown in. Null or other activities
        // are ignored.
        if (activity == null) return;

        if (this.activity == null)
            return;
        if (activity != this.activity)
            return;

        if (adLayout != null)
            adLayout.destroy();

        this.activity = null;
    }
}
