package com.ixlerel.dev1024851.app1193682;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Decodes an asset photo off the main thread into the shared cache. The view gets it only while
 * its tag still names that path; a view rebound to another photo meanwhile is left alone.
 */
public final class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
	private final WeakReference<ImageView> viewRef;
	private final ImageCache cache;
	private final String assetPath;

	public ImageLoadTask(ImageView view, String assetPath) {
		this.viewRef = new WeakReference<>(view);
		this.cache = ImageCache.getInstance(view.getContext());
		this.assetPath = assetPath;
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params) {
		try (InputStream in = cache.appContext.getAssets().open(assetPath)) {
			BitmapDrawable drawable = new BitmapDrawable(cache.appContext.getResources(), BitmapFactory.decodeStream(in));
			cache.put(assetPath, drawable);
			return drawable;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable) {
		ImageView view = viewRef.get();
		if (drawable != null && view != null && assetPath.equals(view.getTag())) {
			view.setImageDrawable(drawable);
			view.setTag(null);
		}
	}
}
