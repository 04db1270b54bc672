package com.ixlerel.dev1024851.app1193682;

import java.util.Arrays;
import java.util.List;

/**
 * Which ad networks are on: the provider names in the ad_networks array shipped in the app's
 * resources (res/values/ads.xml).
 */
final class AdNetworkSettings {

    private static AdNetworkSettings instance;

    private final List<String> enabledNetworks;

    private AdNetworkSettings() {
        enabledNetworks = Arrays.asList(AndromoApplication.getInstance().getResources().getStringArray(R.array.ad_networks));
    }

    static AdNetworkSettings getInstance() {
        if (instance == null)
            instance = new AdNetworkSettings();
        return instance;
    }

    boolean isNetworkEnabled(String provider) {
        return enabledNetworks.contains(provider);
    }
}
