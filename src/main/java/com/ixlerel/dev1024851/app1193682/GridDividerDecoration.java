/*
 * getItemOffsets reserves the divider's thickness at each cell's right and bottom edges, and
 * onDraw paints the theme divider into exactly those strips, so both share one size.
 */
package com.ixlerel.dev1024851.app1193682;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider to the right of and below every cell.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
	private final Drawable divider;
	private final int size;

	public GridDividerDecoration(Context context) {
		TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.listDivider });
		divider = a.getDrawable(0);
		a.recycle();
		// The thickness is the divider's intrinsic height; a missing divider, or one reporting
		// zero or less, falls back to 1 pixel.
		size = divider != null && divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, size, size);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// Without a theme divider the offsets are still reserved, leaving blank gaps.
		if (divider == null) {
			return;
		}
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// The vertical strip runs size pixels past the bottom so it meets the horizontal strip
			// at the corner.
			divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size);
			divider.draw(c);
			divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size);
			divider.draw(c);
		}
	}
}
