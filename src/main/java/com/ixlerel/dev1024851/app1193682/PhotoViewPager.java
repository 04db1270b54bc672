package com.ixlerel.dev1024851.app1193682;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The detail screen's pager. pageState holds the state it was restored with until another page is
 * selected.
 */
public class PhotoViewPager extends ViewPager {
	Parcelable pageState;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		pageState = state;
		super.onRestoreInstanceState(state);
	}
}
