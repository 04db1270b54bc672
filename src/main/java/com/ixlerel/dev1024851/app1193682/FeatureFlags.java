package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.content.Intent;

/**
 * Build-time switches, and the share-the-app intent.
 */
final class FeatureFlags {
	/**
	 * Play-family builds leave out setting the wallpaper. This build is not one.
	 */
	private static final boolean PLAY_FAMILY_BUILD = false;

	private FeatureFlags() {
	}

	static boolean isWallpaperUnsupported() {
		return PLAY_FAMILY_BUILD;
	}

	static Intent createShareIntent(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text));
		return Intent.createChooser(intent, activity.getString(R.string.share_using));
	}
}
