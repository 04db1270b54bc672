// Stand-in for the AppLovin SDK: one instance for the application, which serves ads once
// initializeSdk has run.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final Context appContext;
    private final AppLovinAdService adService = new AppLovinAdService(this);
    boolean initialized;

    private AppLovinSdk(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Here initialising just sets a flag at once, while the real SDK initialises asynchronously.
     */
    public static void initializeSdk(Context context) {
        getInstance(context).initialized = true;
    }

    public static AppLovinSdk getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext)
            instance = new AppLovinSdk(appContext);
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
