package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Puts the banner of the first enabled banner helper into a screen's ad container, and loads and
 * shows interstitials from the enabled interstitial helpers by priority. The helpers are made for
 * the running application, with the app keys from res/values/ads.xml.
 */
final class AdLoader {

    private static Application application;
    private static List<BannerHelperBase> bannerHelpers = Collections.emptyList();
    private static List<InterstitialHelperBase> interstitialHelpers = Collections.emptyList();

    // The screen the current interstitial was loaded for; a failed load asks the next helper with it.
    private static Activity interstitialActivity;

    private AdLoader() {
    }

    /**
     * Initialises the AppLovin SDK and hands it the consent stored by the settings screen.
     */
    static void init() {
        createHelpers();
        AppLovinInterstitial.initializeSdk(application);
        new AndromoActivity.PrivacyHelper().check(application, "none");
    }

    private static void createHelpers() {
        final Application app = AndromoApplication.getInstance();
        if (app == application)
            return;
        application = app;

        final String amazonAppKey = app.getString(R.string.amazon_app_key);
        bannerHelpers = Arrays.asList(new AmazonBannerHelper(amazonAppKey), new NoOpBannerHelperOne(),
                new NoOpBannerHelperTwo(), new NoOpBannerHelperThree());

        // The sort is stable: helpers of one priority are asked in the order listed here.
        interstitialHelpers = new ArrayList<>(Arrays.asList(new AmazonInterstitial(amazonAppKey),
                new AppLovinInterstitial(app.getString(R.string.applovin_app_key)), new AppBrainInterstitial(),
                new NoOpInterstitialHelperOne(), new NoOpInterstitialHelperTwo()));
        Collections.sort(interstitialHelpers, new Comparator<InterstitialHelperBase>() {
            @Override
            public int compare(InterstitialHelperBase a, InterstitialHelperBase b) {
                return b.getPriority() - a.getPriority();
            }
        });
        InterstitialHelperBase.currentInterstitial = null;
        interstitialActivity = null;
    }

    static void loadBanner(Activity activity, LinearLayout container) {
        putBanner(activity, container);
    }

    static void showContentAd(Activity activity, LinearLayout container) {
        putBanner(activity, container);
    }

    static void loadAd(Activity activity, LinearLayout container, AdSettings.AdConfig config) {
        putBanner(activity, container);
    }

    /**
     * The one way a banner goes in: the first enabled helper's layout replaces what the container
     * holds, and the helper shows its banner in it. A screen whose ads are off gets nothing.
     */
    static boolean putBanner(Activity activity, LinearLayout container) {
        if (activity == null || container == null)
            return false;
        if (activity instanceof AndromoActivity && !((AndromoActivity) activity).isAdsEnabled())
            return false;

        createHelpers();
        for (BannerHelperBase helper : bannerHelpers) {
            if (helper.isEnabled()) {
                final View rootView = activity.getLayoutInflater().inflate(helper.getLayoutId(), container, false);
                container.removeAllViews();
                container.addView(rootView);
                return helper.showBanner(activity, rootView);
            }
        }
        return false;
    }

    static LinearLayout findAdContainer(Activity activity) {
        return activity == null ? null : activity.findViewById(R.id.contentAdLayout);
    }

    // The largest width the slot can take, in dp: its exact layout width, else the screen's.
    static int getMaxWidth(LinearLayout container) {
        return toDp(container, getLayoutWidth(container), container.getResources().getConfiguration().screenWidthDp);
    }

    // The largest height the slot can take, in dp: its exact layout height, else the screen's.
    static int getMaxHeight(LinearLayout container) {
        return toDp(container, getLayoutHeight(container), container.getResources().getConfiguration().screenHeightDp);
    }

    private static int toDp(View view, int layoutSize, int screenDp) {
        return layoutSize > 0 ? Math.round(layoutSize / view.getResources().getDisplayMetrics().density) : screenDp;
    }

    // The slot's layout width: pixels, MATCH_PARENT or WRAP_CONTENT.
    static int getLayoutWidth(LinearLayout container) {
        return container.getLayoutParams().width;
    }

    static int getLayoutHeight(LinearLayout container) {
        return container.getLayoutParams().height;
    }

    /**
     * Called as the user moves on from activity: shows the current interstitial if it is ready.
     * With none loading, the next one is loaded for a later move.
     */
    static boolean showInterstitial(Activity activity) {
        createHelpers();
        final InterstitialHelperBase current = InterstitialHelperBase.currentInterstitial;
        if (current == null) {
            loadInterstitial(activity, 0);
            return false;
        }
        return current.isAdReady(activity) && current.showInterstitial(activity);
    }

    // Loads from the first enabled helper, from the index given on, that takes the request.
    private static void loadInterstitial(Activity activity, int from) {
        interstitialActivity = null;
        for (int i = from; i < interstitialHelpers.size(); i++) {
            final InterstitialHelperBase helper = interstitialHelpers.get(i);
            if (helper.isEnabled() && helper.loadInterstitial(activity)) {
                InterstitialHelperBase.currentInterstitial = helper;
                interstitialActivity = activity;
                return;
            }
        }
    }

    static void onInterstitialLoadFailed(InterstitialHelperBase helper) {
        // A late answer for an interstitial dropped since changes nothing.
        if (helper != InterstitialHelperBase.currentInterstitial)
            return;
        InterstitialHelperBase.currentInterstitial = null;
        Log.w("AdLoader", helper.getProviderName() + " interstitial failed to load; asking the next network");
        loadInterstitial(interstitialActivity, interstitialHelpers.indexOf(helper) + 1);
    }

    static void onInterstitialClosed() {
        InterstitialHelperBase.currentInterstitial = null;
        interstitialActivity = null;
    }

    /**
     * Tells every banner helper that activity is destroyed, and drops an interstitial loaded for it.
     */
    static void onActivityDestroyed(Activity activity) {
        for (BannerHelperBase helper : bannerHelpers)
            helper.onActivityDestroyed(activity);

        final InterstitialHelperBase current = InterstitialHelperBase.currentInterstitial;
        if (current != null && activity == interstitialActivity) {
            current.releaseAd(activity);
            onInterstitialClosed();
        }
    }
}
