// Stand-in for the Amazon ad SDK: a full-screen ad. Once served, showAd opens a dialog saying "Ad"
// with a Close button; its dismissal is reported to onAdDismissed.
package com.amazon.device.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        if (listener == null)
            return false;
        AdRegistration.request(handler, context, this, listener, AdProperties.AdType.INTERSTITIAL, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
        return true;
    }

    // A served ad shows once.
    public boolean showAd() {
        if (!loaded)
            return false;
        loaded = false;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(AdRegistration.placeholderText())
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdDismissed(InterstitialAd.this);
            }
        });
        dialog.show();
        return true;
    }
}
