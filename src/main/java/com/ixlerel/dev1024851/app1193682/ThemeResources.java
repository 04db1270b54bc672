package com.ixlerel.dev1024851.app1193682;

final class ThemeResources {
	private ThemeResources() {
	}

	static final class StyleableAttrs {
		/**
		 * Read by index: 0 aspectRatioMode, 1 heightRatio, 2 parentViewId, 3 widthRatio.
		 */
		static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
	}
}
