/*
 * Base activity for screens built around the RecyclerView with id recycler. onCreate picks a
 * layout manager and item decorations from the values that subclasses return through the abstract
 * getters, then installs the subclass's adapter and may call loadData. Layout type 0 gives a
 * LinearLayoutManager, 1 a ColumnGridLayoutManager and 2 an AdaptiveGridLayoutManager; any other
 * value leaves the RecyclerView without a layout manager. Decoration type 1 adds spacing on grids,
 * and type 2 adds dividers on both grids and lists.
 */
package com.ixlerel.dev1024851.app1193682;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

public abstract class AndromoRecyclerActivity extends AndromoActivity {
	protected RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;
	private RecyclerView.Adapter adapter;

	/**
	 * Only grids use this; spacing is read only for type 1, and any type other than 1 or 2 adds no
	 * decoration.
	 */
	private static void addItemDecorations(RecyclerView recyclerView, int decorationType, float decorationSpacing) {
		if (decorationType == 1) {
			recyclerView.addItemDecoration(new GridSpacingDecoration(recyclerView.getContext(), decorationSpacing));
		} else if (decorationType == 2) {
			recyclerView.addItemDecoration(new GridDividerDecoration(recyclerView.getContext()));
		}
	}

	protected abstract RecyclerView.Adapter createAdapter();

	protected abstract float getDecorationSpacing();

	protected abstract int getDecorationType();

	protected abstract int getColumnWidth();

	protected abstract float getMaxAspectRatio();

	protected abstract int getMaxItemWidth();

	protected abstract float getMinAspectRatio();

	protected abstract int getMinItemWidth();

	protected abstract int getMinSpanCount();

	protected abstract int getLayoutType();

	protected abstract boolean isFullWidth();

	@Override
	public void onActivityReenter(int resultCode, Intent data) {
		super.onActivityReenter(resultCode, data);
		// Holds the enter transition back until the list's next pre-draw, so it starts only after
		// the RecyclerView has laid out its rows.
		if (postponeTransition) {
			supportPostponeEnterTransition();
			recyclerView.getViewTreeObserver().addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw() {
							// The listener removes itself first, so the transition is started once
							// and not on every later frame.
							recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
							supportStartPostponedEnterTransition();
							return true;
						}
					});
		}
	}

	@Override
	public void onBackPressed() {
		// Halts any fling in progress before the default back handling runs.
		if (recyclerView != null) {
			recyclerView.stopScroll();
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recyclerView = findViewById(R.id.recycler);
		recyclerView.setHasFixedSize(true);
		if (getLayoutType() == 1) {
			// The column width is passed to GridLayoutManager as its initial span count, and
			// ColumnGridLayoutManager may change that count once it is attached.
			layoutManager = new ColumnGridLayoutManager(this, getColumnWidth());
			recyclerView.setLayoutManager(layoutManager);
			addItemDecorations(recyclerView, getDecorationType(), getDecorationSpacing());
		} else if (getLayoutType() == 2) {
			layoutManager = new AdaptiveGridLayoutManager(this,
					this.getMinItemWidth(),
					this.getMaxItemWidth(),
					this.getMinSpanCount(),
					this.getMinAspectRatio(),
					this.getMaxAspectRatio(),
					this.isFullWidth());
			recyclerView.setLayoutManager(layoutManager);
			addItemDecorations(recyclerView, getDecorationType(), getDecorationSpacing());
		} else if (getLayoutType() == 0) {
			layoutManager = new LinearLayoutManager(this);
			recyclerView.setLayoutManager(layoutManager);
			final LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
			// Lists take only the divider decoration; type 1 spacing is ignored here.
			if (getDecorationType() == 2) {
				DividerItemDecoration dividerItemDecoration =
						new DividerItemDecoration(recyclerView.getContext(), llm.getOrientation());
				recyclerView.addItemDecoration(dividerItemDecoration);
			}
		}
		adapter = createAdapter();
		recyclerView.setAdapter(adapter);
		// loadData runs here only when isConfigured(this) is false or dataLoaded is true.
		if (!isConfigured(this) || dataLoaded) {
			loadData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
