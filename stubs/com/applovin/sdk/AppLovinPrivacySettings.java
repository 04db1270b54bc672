// Stand-in for the AppLovin SDK: keeps the user's consent in the SDK's own preferences.
package com.applovin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        prefs(context).edit().putBoolean("consent", hasUserConsent).apply();
    }

    // Null until a consent is given.
    public static Boolean hasUserConsent(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.contains("consent") ? prefs.getBoolean("consent", false) : null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("applovin_privacy", Context.MODE_PRIVATE);
    }
}
