/*
 * Grid layout manager that adjusts its span count to the RecyclerView's real width on tablets.
 * When attached, it holds the view weakly and recomputes the count. If the view has no width yet,
 * a one-shot global layout listener repeats the computation after layout. Each computation starts
 * from the spanCount field, which mirrors every setSpanCount call.
 */
package com.ixlerel.dev1024851.app1193682;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
	/**
	 * Weak, so the manager does not keep the view alive; it is reset to empty on detach, and
	 * computeSpanCount then returns its input unchanged.
	 */
	protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);
	protected int spanCount;

	public ColumnGridLayoutManager(Context context, int columnWidth) {
		super(context, columnWidth);
	}

	protected final int computeSpanCount(int suggestedSpanCount) {
		final RecyclerView recyclerView = recyclerViewRef.get();
		if (recyclerView == null) {
			return suggestedSpanCount;
		}

		if (recyclerView.getWidth() == 0) {
			recyclerView.getViewTreeObserver().
					addOnGlobalLayoutListener(new SpanCountListener(recyclerView));
			return suggestedSpanCount;
		}

		Context context = recyclerView.getContext();
		if (ScreenUtils.isTablet(context)) {
			int spanCount = suggestedSpanCount;
			int gridWidth = recyclerView.getWidth();
			// The target column width is the full screen width divided by the suggested count; up
			// to nine counts, starting at the suggested one, are tried.
			int desiredColumnWidth = ScreenUtils.getScreenWidth(context) / suggestedSpanCount;
			int maxSpans = suggestedSpanCount + 9;
			int minDifference = Integer.MAX_VALUE;
			int lastMinDifference = Integer.MAX_VALUE;
			// Example: suggested 3, screen 1200, grid 1600, so the target is 400. Three columns
			// give 533 (off by 133), four give 400 (off by 0) and five give 320 (off by 80). The
			// error has grown, so the loop stops and returns 4.
			for (int i = suggestedSpanCount; i < maxSpans; i++) {
				int newColumnWidth = gridWidth / i;
				int difference = Math.abs(newColumnWidth - desiredColumnWidth); // ищем разницу между идеальным и текущим размером элемента
				if (difference < minDifference) {
					spanCount = i; // и запоминаем ее вместе с количеством колонок, если это минимум
					minDifference = difference;
				} else if (difference > lastMinDifference) {
					break; // когда разница начала расти, выходим из цикла
				}
				lastMinDifference = difference;
			}
			return spanCount;
		}
		return suggestedSpanCount;
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		super.onAttachedToWindow(view);
		this.recyclerViewRef = new WeakReference<>(view);
		// Recomputes from the current count, so the value the constructor set is the starting
		// suggestion.
		setSpanCount(computeSpanCount(spanCount));
	}

	@Override
	public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
		super.onDetachedFromWindow(view, recycler);
		this.recyclerViewRef = new WeakReference<>(null);
	}

	@Override
	public void setSpanCount(int spanCount) {
		super.setSpanCount(spanCount);
		this.spanCount = spanCount;
	}

	protected final class SpanCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
		private RecyclerView recyclerView;

		public SpanCountListener(RecyclerView recyclerView) {
			this.recyclerView = recyclerView;
		}

		@SuppressWarnings("deprecation")
		@Override
		public final void onGlobalLayout() {
			// Removes itself before recomputing, so it fires once; before Jelly Bean only
			// removeGlobalOnLayoutListener exists.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			} else {
				recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
			((GridLayoutManager) recyclerView.getLayoutManager()).
					setSpanCount(computeSpanCount(spanCount));
		}
	}
}
