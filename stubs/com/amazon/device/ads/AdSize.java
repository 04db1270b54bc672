// Stand-in for the Amazon ad SDK: a banner size in dp. A scaled banner is stretched to the width
// of its layout; an unscaled one keeps its size.
package com.amazon.device.ads;

public final class AdSize {
    public static final AdSize SIZE_320x50 = new AdSize(320, 50, true);
    public static final AdSize SIZE_600x90 = new AdSize(600, 90, true);
    public static final AdSize SIZE_728x90 = new AdSize(728, 90, true);
    public static final AdSize SIZE_1024x50 = new AdSize(1024, 50, true);

    final int width;
    final int height;
    final boolean scaling;

    private AdSize(int width, int height, boolean scaling) {
        this.width = width;
        this.height = height;
        this.scaling = scaling;
    }

    public AdSize disableScaling() {
        return new AdSize(width, height, false);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
