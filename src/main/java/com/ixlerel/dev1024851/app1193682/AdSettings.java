package com.ixlerel.dev1024851.app1193682;

/**
 * The places a screen puts an ad. CONTENT is the banner slot under a screen's content.
 */
final class AdSettings {
    enum AdConfig {
        CONTENT
    }

    private AdSettings() {
    }
}
