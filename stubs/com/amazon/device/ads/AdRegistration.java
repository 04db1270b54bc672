// Stand-in for the Amazon ad SDK: keeps the app key and answers ad requests. A request is served,
// after a short delay on the main thread, only with an app key registered and the device online;
// a served ad is a placeholder saying "Ad".
package com.amazon.device.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

public final class AdRegistration {
    static final long ANSWER_DELAY_MS = 300;

    private static String appKey;
    private static boolean testing;
    private static boolean logging;

    private AdRegistration() {
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void enableTesting(boolean enabled) {
        testing = enabled;
    }

    public static void enableLogging(boolean enabled) {
        logging = enabled;
    }

    static String placeholderText() {
        return testing ? "Test Ad" : "Ad";
    }

    // Answers on the handler: served runs and onAdLoaded follows, or onAdFailedToLoad says why not.
    static void request(Handler handler, final Context context, final Ad ad, final AdListener listener,
                        final AdProperties.AdType type, final Runnable served) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdError error = check(context);
                if (logging)
                    Log.d("AdRegistration", type + (error == null ? " served" : " failed: " + error.getMessage()));
                if (error != null) {
                    listener.onAdFailedToLoad(ad, error);
                } else {
                    served.run();
                    listener.onAdLoaded(ad, new AdProperties(type));
                }
            }
        }, ANSWER_DELAY_MS);
    }

    private static AdError check(Context context) {
        if (appKey == null || appKey.isEmpty())
            return new AdError(AdError.ErrorCode.REQUEST_ERROR, "No app key registered");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected())
            return new AdError(AdError.ErrorCode.NETWORK_ERROR, "No network connection");
        return null;
    }
}
