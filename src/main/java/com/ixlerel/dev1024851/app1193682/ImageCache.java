package com.ixlerel.dev1024851.app1193682;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * One memory cache of decoded photos, shared by the index and the detail screen, keyed by asset
 * path and bounded to an eighth of the heap.
 */
public final class ImageCache {
	private static ImageCache instance;

	final Context appContext;
	private final LruCache<String, BitmapDrawable> cache =
			new LruCache<String, BitmapDrawable>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
				@Override
				protected int sizeOf(String key, BitmapDrawable value) {
					return value.getBitmap().getByteCount();
				}
			};

	private ImageCache(Context context) {
		appContext = context.getApplicationContext();
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context);
		}
		return instance;
	}

	/**
	 * Returns the cached photo, or null after starting the task that loads it.
	 */
	public BitmapDrawable getBitmap(String assetPath, ImageLoadTask task) {
		BitmapDrawable drawable = cache.get(assetPath);
		if (drawable == null) {
			task.executeOnExecutor(ImageLoadTask.THREAD_POOL_EXECUTOR);
		}
		return drawable;
	}

	void put(String assetPath, BitmapDrawable drawable) {
		cache.put(assetPath, drawable);
	}
}
