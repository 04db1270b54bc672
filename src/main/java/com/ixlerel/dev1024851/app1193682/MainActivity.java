/*
 * Shows the screens named in activity_000_classes as a grid, in the array's order. Each entry
 * shows that screen's manifest label and opens it through Navigator, which also asks AdLoader to
 * show or load an interstitial. The other overrides return fixed layout, spacing and sizing values
 * to the base class.
 */
package com.ixlerel.dev1024851.app1193682;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The launcher: a grid with one entry per screen in activity_000_classes.
 */
public class MainActivity extends DashboardActivity {

	@Override
	protected void initContentView() {
		// The photo index's layout: the list with the ad slot below it.
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected boolean shouldHideActionBar() {
		return false;
	}

	@Override
	protected boolean shouldShowAds() {
		return true;
	}

	@Override
	protected RecyclerView.Adapter createAdapter() {
		return new ScreenAdapter();
	}

	@Override
	protected int getLayoutType() {
		return 1;
	}

	@Override
	protected int getColumnWidth() {
		return 2;
	}

	@Override
	protected int getDecorationType() {
		return 2;
	}

	@Override
	protected float getDecorationSpacing() {
		return 4f;
	}

	@Override
	protected int getMinItemWidth() {
		return 120;
	}

	@Override
	protected int getMaxItemWidth() {
		return 240;
	}

	@Override
	protected int getMinSpanCount() {
		return 1;
	}

	@Override
	protected float getMinAspectRatio() {
		return 0.5f;
	}

	@Override
	protected float getMaxAspectRatio() {
		return 4f;
	}

	@Override
	protected boolean isFullWidth() {
		return true;
	}

	final class ScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * Read once when the adapter is built, so the entry count and order stay fixed for its
		 * lifetime.
		 */
		private final String[] classNames = getActivityClassNames();

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = getLayoutInflater().inflate(R.layout.dashboard_entry, parent, false);
			// An empty anonymous subclass, since ViewHolder is abstract and nothing beyond
			// itemView is held.
			return new RecyclerView.ViewHolder(view) {
			};
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
			// Array entries are class names relative to the app package, so the package name and a
			// dot are put before each.
			final ComponentName screen = new ComponentName(MainActivity.this, getPackageName() + "." + classNames[position]);
			// The cast holds only while dashboard_entry's root view is a TextView.
			TextView label = (TextView) holder.itemView;
			try {
				// A name with no registered activity throws here and shows the raw class name
				// instead.
				label.setText(getPackageManager().getActivityInfo(screen, 0).loadLabel(getPackageManager()));
			} catch (PackageManager.NameNotFoundException e) {
				label.setText(classNames[position]);
			}
			label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click starts the screen first, then gives AdLoader a chance to show a
					// ready interstitial or begin loading one.
					Navigator.startActivity(MainActivity.this, new Intent().setComponent(screen));
				}
			});
		}

		@Override
		public int getItemCount() {
			return classNames.length;
		}
	}
}
