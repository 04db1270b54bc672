/*
 * Adapts the AppLovin SDK to the provider hooks of InterstitialHelperBase, and adds static helpers
 * for SDK startup and user consent. loadInterstitial creates a dialog, registers this object as
 * its load and display listener, and asks the ad service for the next interstitial. adReceived
 * stores that ad, which showInterstitial then renders through the dialog. Readiness needs both
 * dialog and loadedAd to be non-null, and a load failure, hiding, releaseAd and destroy each clear
 * both. Consent is mirrored in the default SharedPreferences under "applovin_consent", so the SDK
 * is told only when the value changes.
 */
package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitial extends InterstitialHelperBase implements AppLovinAdLoadListener, AppLovinAdDisplayListener {

    private AppLovinInterstitialAdDialog dialog;

    private AppLovinAd loadedAd;

    private String appKey = null;

    public AppLovinInterstitial(String applovinAppKey) {

        appKey = applovinAppKey;
    }

    // Passes the consent to AppLovin only when it differs from the stored one
    static void setUserConsent(Context appContext, boolean userConsents) {
        if (appContext == null)
            return;

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        // With no stored value, needToSet stays true, so the first call always reaches the SDK;
        // for example, a stored true with userConsents false also gives true.
        boolean needToSet = true;
        if (sp.contains("applovin_consent")) {
            boolean hasConsent = sp.getBoolean("applovin_consent", true);
            needToSet = hasConsent != userConsents;
        }
        if (needToSet) {
            updateConsent(appContext, userConsents);
        }
    }

    private static void updateConsent(Context appContext, boolean hasConsent) {
        // The SDK is told first, and the stored copy then becomes the baseline for later
        // comparisons in setUserConsent.
        AppLovinPrivacySettings.setHasUserConsent(hasConsent, appContext);
        // Save to preferences
        PreferenceManager.getDefaultSharedPreferences(appContext)
                .edit()
                .putBoolean("applovin_consent", hasConsent)
                .apply();
    }

    /**
     * A null context is ignored; otherwise startup is handed to AppLovinSdk.initializeSdk.
     */
    static void initializeSdk(Context appContext) {
        if (appContext == null)
            return;

        AppLovinSdk.initializeSdk(appContext);
    }

    @Override
    public final String getProviderName() {
        return "applovin";
    }

    @Override
    protected final boolean loadInterstitial(Activity activity) {

        boolean ret = false;

        if (activity == null || !isEnabled()) {

            return ret;
        }

        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);

        // Each load replaces any previous dialog; loadNextAd reports to this object directly, so
        // adReceived fills loadedAd for this dialog.
        dialog = AppLovinInterstitialAd.create(sdk, activity);

        if (dialog != null) {
            dialog.setAdLoadListener(this);
            dialog.setAdDisplayListener(this);

            sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, this);
        }

        // true only means a dialog was created and a load requested; the ad arrives later via
        // adReceived or failedToReceiveAd.
        ret = dialog != null;

        return ret;
    }

    @Override
    protected final boolean isAdReady(Context appContext) {
        return dialog != null && loadedAd != null;
    }

    //--------------------------------------------------------------------------
    //------------------------- start - AD LISTENERS ---------------------------
    //--------------------------------------------------------------------------

    @Override
    public final void adReceived(AppLovinAd ad) {

        // Stored for showInterstitial, which hands it to showAndRender.
        loadedAd = ad;
    }

    @Override
    public final void failedToReceiveAd(int errorCode) {

        // Clearing both fields keeps isAdReady false until a later load succeeds.
        dialog = null;
        loadedAd = null;

        onInterstitialLoadFailed();
    }

    @Override
    public final void adDisplayed(AppLovinAd ad) {
    }

    @Override
    public final void adHidden(AppLovinAd ad) {
        // Clears both fields and the base class's currentInterstitial before onInterstitialClosed,
        // so the next show needs a new load.
        dialog = null;
        loadedAd = null;
        currentInterstitial = null;
        onInterstitialClosed();
    }

    //--------------------------------------------------------------------------
    //-------------------------- end - AD LISTENERS ----------------------------
    //--------------------------------------------------------------------------

    @Override
    protected final boolean isEnabled() {
        return AdNetworkSettings.getInstance().isNetworkEnabled("applovin");
    }

    @Override
    protected final boolean showInterstitial(Activity activity) {

        if (!isEnabled()) {
            return false;
        }

        String text;
        if (dialog != null) {
            if (loadedAd != null) {

                // true is reported as soon as showAndRender is called; adHidden later clears the
                // state.
                dialog.showAndRender(loadedAd);
                return true;
            }
            else {
                text = "AppLovin interstitial not shown - loadedAd is null.";
            }
        }
        else {
            text = "AppLovin interstitial not shown - mInterstitial is null.";
        }

        Log.w("AppLovinInterstitialHelper ", text);

        return false;
    }

    @Override
    protected final int getPriority() {
        return InterstitialPriority.NORMAL;
    }

    /**
     * Only drops the references, which makes isAdReady false until the next load.
     */
    @Override
    protected final void releaseAd(Activity activity) {
        dialog = null;
        loadedAd = null;
    }

    @Override
    protected final void destroy() {

        dialog = null;
        loadedAd = null;
    }
}
