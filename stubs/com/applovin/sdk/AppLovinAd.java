// Stand-in for the AppLovin SDK: an ad served by the ad service.
package com.applovin.sdk;

public final class AppLovinAd {
    private final AppLovinAdSize size;

    AppLovinAd(AppLovinAdSize size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "Ad (" + size + ")";
    }
}
