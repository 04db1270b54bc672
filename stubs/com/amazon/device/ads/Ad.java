// Stand-in for the Amazon ad SDK: an ad that reports to an AdListener (AdLayout, InterstitialAd).
package com.amazon.device.ads;

public interface Ad {
}
