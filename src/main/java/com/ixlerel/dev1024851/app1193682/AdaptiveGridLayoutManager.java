package com.ixlerel.dev1024851.app1193682;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A grid that picks its span count from its width, so that cells stay between the minimum and
 * maximum item width, and keeps each cell's width to height ratio between the two bounds.
 */
public class AdaptiveGridLayoutManager extends GridLayoutManager {
	private final int minItemWidth;
	private final int maxItemWidth;
	private final int minSpanCount;
	private final float minAspectRatio;
	private final float maxAspectRatio;
	private final boolean fullWidth;

	public AdaptiveGridLayoutManager(Context context, int minItemWidth, int maxItemWidth, int minSpanCount,
			float minAspectRatio, float maxAspectRatio, boolean fullWidth) {
		super(context, Math.max(1, minSpanCount));
		this.minItemWidth = minItemWidth;
		this.maxItemWidth = maxItemWidth;
		this.minSpanCount = minSpanCount;
		this.minAspectRatio = minAspectRatio;
		this.maxAspectRatio = maxAspectRatio;
		this.fullWidth = fullWidth;
	}

	/**
	 * A full-width grid takes the fewest columns no wider than maxItemWidth; otherwise as many
	 * columns at least minItemWidth wide as fit. Never fewer than minSpanCount, nor than one.
	 */
	int spanCountFor(int width) {
		int spans = fullWidth
				? (width + maxItemWidth - 1) / maxItemWidth
				: width / minItemWidth;
		return Math.max(Math.max(1, minSpanCount), spans);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (width > 0) {
			setSpanCount(spanCountFor(width));
		}
		super.onLayoutChildren(recycler, state);
	}

	/**
	 * Before the grid measures a cell, its height is held to the aspect ratio bounds of the cell's
	 * width: a cell whose content is taller than width / minAspectRatio is cut to that, a lower one
	 * is raised to width / maxAspectRatio.
	 */
	@Override
	public void addView(View child, int index) {
		super.addView(child, index);
		int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / getSpanCount();
		if (cellWidth <= 0) {
			return;
		}
		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
		child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int height = child.getMeasuredHeight();
		lp.height = Math.max(Math.min(height, (int) (cellWidth / minAspectRatio)), (int) (cellWidth / maxAspectRatio));
	}
}
