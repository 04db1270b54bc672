package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves the user to the next screen; an interstitial that is ready shows on the way.
 */
final class Navigator {
	private Navigator() {
	}

	static void startActivity(Activity activity, Intent intent) {
		activity.startActivity(intent);
		AdLoader.showInterstitial(activity);
	}
}
