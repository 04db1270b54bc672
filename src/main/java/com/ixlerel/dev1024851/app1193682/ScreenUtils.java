package com.ixlerel.dev1024851.app1193682;

import android.content.Context;

final class ScreenUtils {
	private ScreenUtils() {
	}

	/**
	 * A screen whose shorter side is at least 600dp counts as a tablet.
	 */
	static boolean isTablet(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
