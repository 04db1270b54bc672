// Stand-in for the Amazon ad SDK: what kind of ad was served.
package com.amazon.device.ads;

public final class AdProperties {
    public enum AdType { IMAGE_BANNER, INTERSTITIAL }

    private final AdType adType;

    AdProperties(AdType adType) {
        this.adType = adType;
    }

    public AdType getAdType() {
        return adType;
    }
}
