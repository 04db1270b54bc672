// Stand-in for the Amazon ad SDK: the targeting asked for. The stand-in serves the same
// placeholder whatever is asked.
package com.amazon.device.ads;

public final class AdTargetingOptions {
    public AdTargetingOptions enableGeoLocation(boolean enabled) {
        return this;
    }
}
