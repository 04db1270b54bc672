package com.ixlerel.dev1024851.app1193682;

/**
 * The order in which AdLoader asks the interstitial helpers for an ad: NORMAL before LOW.
 */
final class InterstitialPriority {
    static final int LOW = 0;
    static final int NORMAL = 1;

    private InterstitialPriority() {
    }
}
