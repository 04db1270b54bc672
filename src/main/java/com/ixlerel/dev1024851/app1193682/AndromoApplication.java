/*
 * Holds the running application statically from onCreate on; getInstance returns null before that.
 */
package com.ixlerel.dev1024851.app1193682;

import android.app.Application;

public class AndromoApplication extends Application {
	private static AndromoApplication instance;

	public static AndromoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
