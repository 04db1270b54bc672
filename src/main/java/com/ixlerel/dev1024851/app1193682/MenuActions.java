package com.ixlerel.dev1024851.app1193682;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

final class MenuActions {
	private MenuActions() {
	}

	/**
	 * Returns whether the item was handled. The settings item opens the settings screen.
	 */
	static boolean handleItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.settings) {
			activity.startActivity(new Intent(activity, SettingsActivity.class));
			return true;
		}
		return false;
	}

	/**
	 * Finds the activity's position in getActivityClassNames() by its full class name, or -1 if it
	 * is not listed.
	 */
	static int getSectionIndex(AndromoActivity activity) {
		String[] classNames = activity.getActivityClassNames();
		String className = activity.getClass().getName();
		String packageName = activity.getPackageName() + ".";
		for (int i = 0, l = classNames.length; i < l; i++) {
			if (className.equals(packageName + classNames[i])) {
				return i;
			}
		}
		return -1;
	}
}
