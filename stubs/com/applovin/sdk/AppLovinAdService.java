// Stand-in for the AppLovin SDK: answers ad requests after a short delay on the main thread, with
// an ad once the SDK is initialised and an error before.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AppLovinAdService {
    static final int SDK_NOT_INITIALIZED = -1;
    static final long ANSWER_DELAY_MS = 300;

    private final AppLovinSdk sdk;
    private final Handler handler = new Handler(Looper.getMainLooper());

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNextAd(final AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sdk.initialized)
                    listener.adReceived(new AppLovinAd(size));
                else
                    listener.failedToReceiveAd(SDK_NOT_INITIALIZED);
            }
        }, ANSWER_DELAY_MS);
    }
}
