/*
 * ImageView that sizes itself to its drawable's aspect ratio. Depending on aspectRatioMode, its
 * height follows its width, its width follows its height, or both scale together to fit the
 * offered space. Before that, the offered content size can be capped to a fraction (widthRatio,
 * heightRatio) of a named ancestor's size. Attributes are read once in the constructor; onMeasure
 * turns them into EXACTLY specs for the dimensions it scales and passes the rest to ImageView.
 */
package com.ixlerel.dev1024851.app1193682;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
	private final boolean matchHeight;
	private final boolean matchWidth;
	/**
	 * Fractions of the ancestor's size; when both are 1, the ancestor lookup is skipped even if
	 * parentViewId is set.
	 */
	private final double widthRatio;
	private final double heightRatio;
	private final int parentViewId;

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
		// bit 1: height follows width, bit 2: width follows height
		int aspectRatioMode = a.getInt(R.styleable.AspectRatioImageView_aspectRatioMode, 0);
		matchHeight = (aspectRatioMode & 1) == 1;
		matchWidth = (aspectRatioMode & 2) == 2;
		// NO_ID means no ancestor cap.
		parentViewId = a.getResourceId(R.styleable.AspectRatioImageView_parentViewId, NO_ID);
		widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1f);
		heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1f);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		final int paddingX = getPaddingLeft() + getPaddingRight();
		final int paddingY = getPaddingTop() + getPaddingBottom();
		// Content-box sizes: padding is taken off here and added back when the exact specs are
		// built.
		double specWidth = widthSize - paddingX;
		double specHeight = heightSize - paddingY;

		if (parentViewId != NO_ID && (widthRatio != 1d || heightRatio != 1d)) {
			ViewParent parentView = getParent();
			// Walks up to the ancestor with parentViewId. If none matches, parentView ends null or
			// at the window root, which is no View, and no cap applies.
			while (parentView instanceof View) {
				if (((View) parentView).getId() == parentViewId) {
					break;
				}
				parentView = parentView.getParent();
			}
			if (parentView instanceof View) {
				ViewGroup.LayoutParams lp = ((View) parentView).getLayoutParams();
				if (lp != null) {
					// A fixed layout size wins; MATCH_PARENT and WRAP_CONTENT are negative, so
					// they fall back to the ancestor's last measured size.
					double parentWidth = lp.width > 0
							? lp.width
							: ((View) parentView).getMeasuredWidth();
					double parentHeight = lp.height > 0
							? lp.height
							: ((View) parentView).getMeasuredHeight();
					// E.g. an ancestor 1000 px wide with widthRatio 0.5 and paddingX 20 gives a
					// cap of 480, so a 600 px spec shrinks to 480; a cap of 0 or less is ignored.
					parentWidth = parentWidth * widthRatio - paddingX;
					parentHeight = parentHeight * heightRatio - paddingY;
					if (parentWidth > 0 && specWidth > parentWidth) {
						specWidth = parentWidth;
					}
					if (parentHeight > 0 && specHeight > parentHeight) {
						specHeight = parentHeight;
					}
				}
			}
		}

		Drawable d = getDrawable();
		if (d != null) {
			double intrinsicWidth;
			double intrinsicHeight;
			if (matchHeight && matchWidth) {
				intrinsicWidth = d.getIntrinsicWidth();
				intrinsicHeight = d.getIntrinsicHeight();
				if (intrinsicWidth > 0 && intrinsicHeight > 0) {
					double multiplierWidth = Math.abs(specWidth / intrinsicWidth);
					double multiplierHeight = Math.abs(specHeight / intrinsicHeight);
					// The smaller scale makes the image fit both ways: a 300x300 spec and a
					// 200x100 drawable give multipliers 1.5 and 3, so 1.5 wins and the content box
					// is 300x150.
					double multiplier = Math.min(multiplierWidth, multiplierHeight); // which dimension less than spec
					intrinsicWidth *= multiplier;
					intrinsicHeight *= multiplier;
					// Adding 0.5 before the int cast rounds to the nearest pixel.
					widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (intrinsicWidth + 0.5) + paddingX, MeasureSpec.EXACTLY);
					heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (intrinsicHeight + 0.5) + paddingY, MeasureSpec.EXACTLY);
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					return;
				}
			} else if (matchHeight) {
				intrinsicWidth = d.getIntrinsicWidth();
				if (intrinsicWidth > 0) {
					intrinsicHeight = d.getIntrinsicHeight();
					// Height from width: spec width 300 and a 200x100 drawable give height 150
					// plus the vertical padding, while the width spec is passed on unchanged.
					intrinsicHeight = specWidth * intrinsicHeight / intrinsicWidth;
					heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (intrinsicHeight + 0.5) + paddingY, MeasureSpec.EXACTLY);
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					return;
				}
			} else if (matchWidth) {
				intrinsicHeight = d.getIntrinsicHeight();
				if (intrinsicHeight > 0) {
					intrinsicWidth = d.getIntrinsicWidth();
					// Width from height, mirroring the branch above: the width spec is rebuilt and
					// the height spec stays as offered.
					intrinsicWidth = specHeight * intrinsicWidth / intrinsicHeight;
					widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (intrinsicWidth + 0.5) + paddingX, MeasureSpec.EXACTLY);
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					return;
				}
			}
		}
		// Reached with no drawable, with no mode bit set, or when the intrinsic size a branch
		// divides by is not positive (e.g. -1); ImageView then measures normally.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
