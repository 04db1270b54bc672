/*
 * Puts the preferences fragment in the screen's content area on a fresh start only, since after
 * recreation the fragment manager restores the one already there.
 */
package com.ixlerel.dev1024851.app1193682;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts the app's preferences.
 */
public class SettingsActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, new AndromoPreferencesFragment())
					.commit();
		}
	}
}
