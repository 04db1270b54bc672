package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.content.Intent;

/**
 * How this build sets a wallpaper: through apps that take "set as", with no custom handler of its
 * own, so the screens fall back to setting it directly.
 */
final class WallpaperHelper {
	private WallpaperHelper() {
	}

	static boolean isSetAsSupported() {
		return true;
	}

	static boolean hasCustomWallpaperHandler() {
		return false;
	}

	/**
	 * Opens the system's wallpaper picker.
	 */
	static void openCustomWallpaperHandler(Activity activity) {
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
				activity.getString(R.string.set_as_chooser_title)));
	}
}
