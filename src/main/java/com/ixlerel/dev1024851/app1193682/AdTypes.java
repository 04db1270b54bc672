package com.ixlerel.dev1024851.app1193682;

/**
 * The kind of ad an interstitial helper serves. NONE marks a helper that serves none.
 */
final class AdTypes {
    static final int NONE = 0;

    private AdTypes() {
    }
}
