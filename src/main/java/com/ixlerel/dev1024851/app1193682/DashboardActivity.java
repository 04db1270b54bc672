/*
 * Base for dashboard screens built on AndromoRecyclerActivity. After the list is set up, it either
 * hides the action bar or looks up this screen's section index, may load a banner into
 * contentAdLayout, and then calls AdLoader.init. The options menu gets the dashboard menu plus a
 * share item, which starts the intent built by FeatureFlags; other items go to MenuActions first.
 */
package com.ixlerel.dev1024851.app1193682;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends AndromoRecyclerActivity {
	/**
	 * Stays -1 until looked up, and the lookup runs only when the action bar is not hidden.
	 */
	int matchedIndex = -1;
	private ImageView imageView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldHideActionBar()) {
			ActionBar ab = getSupportActionBar();
			if (ab != null) {
				ab.hide();
			}
		} else if (matchedIndex == -1) {
			// The index stays -1 if this activity is not listed.
			matchedIndex = MenuActions.getSectionIndex(this);
		}

		if (shouldShowAds()) {
			AdLoader.loadBanner(this, findViewById(R.id.contentAdLayout));
		}
		AdLoader.init();
	}

	protected abstract boolean shouldHideActionBar();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		if (inflater != null) {
			inflater.inflate(R.menu.dashboard_options_menu, menu);
		}
		// Added in code after inflation, under the share id, and shown in the action bar at all
		// times.
		MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
		if (item != null) {
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			item.setIcon(R.drawable.ic_share_black_24dp);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (imageView != null) {
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(null);
			imageView = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.share:
				startActivity(FeatureFlags.createShareIntent(this));
				return true;
			default:
				// Items that MenuActions does not handle fall back to the default handling.
				return MenuActions.handleItem(this, item) || super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	protected abstract boolean shouldShowAds();
}
