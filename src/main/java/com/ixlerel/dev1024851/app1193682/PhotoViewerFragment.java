package com.ixlerel.dev1024851.app1193682;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the detail pager: the photo, its title and its caption, which can be shown or
 * hidden.
 */
public class PhotoViewerFragment extends Fragment {
	private static final String ASSET_PATH = "asset_path";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String CAPTION_VISIBLE = "caption_visible";

	private ImageCache imageCache;
	private TextView captionView;
	private boolean captionVisible;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean captionVisible, ImageCache imageCache) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ASSET_PATH, assetPath);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		fragment.setArguments(args);
		fragment.captionVisible = captionVisible;
		fragment.imageCache = imageCache;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View page = inflater.inflate(R.layout.photo_viewer_page, container, false);
		((TextView) page.findViewById(R.id.photo_title)).setText(args.getString(TITLE));
		captionView = page.findViewById(R.id.photo_caption);
		captionView.setText(args.getString(CAPTION));
		if (savedInstanceState != null) {
			captionVisible = savedInstanceState.getBoolean(CAPTION_VISIBLE);
		}
		setCaptionVisible(captionVisible, false);

		// A page restored by the pager has no cache handed in; it uses the shared one.
		if (imageCache == null) {
			imageCache = ImageCache.getInstance(getActivity());
		}
		String assetPath = args.getString(ASSET_PATH);
		ImageView photo = page.findViewById(R.id.photo);
		photo.setTag(assetPath);
		BitmapDrawable drawable = imageCache.getBitmap(assetPath, new ImageLoadTask(photo, assetPath));
		if (drawable != null) {
			photo.setImageDrawable(drawable);
			photo.setTag(null);
		}
		// The screen's context menu (wallpaper, share) opens on a long press of the photo.
		getActivity().registerForContextMenu(photo);
		return page;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(CAPTION_VISIBLE, captionVisible);
	}

	/**
	 * Shows or hides the caption. Forced, a caption being shown fades in.
	 */
	public void setCaptionVisible(boolean visible, boolean force) {
		captionVisible = visible;
		if (captionView == null) {
			return;
		}
		captionView.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (force && visible) {
			captionView.post(new AnimationStarter(captionView,
					AnimationUtils.loadAnimation(captionView.getContext(), android.R.anim.fade_in)));
		}
	}
}
