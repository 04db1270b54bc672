// Stand-in for the AppLovin SDK: shows an ad as a dialog naming it with a Close button, and tells
// the display listener when it is shown and hidden.
package com.applovin.adview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public final class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    // The dialog loads nothing itself (ads come through the ad service), so it has no load to report.
    public void setAdLoadListener(AppLovinAdLoadListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void showAndRender(final AppLovinAd ad) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(ad.toString())
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (displayListener != null)
                    displayListener.adHidden(ad);
            }
        });
        dialog.show();
        if (displayListener != null)
            displayListener.adDisplayed(ad);
    }
}
