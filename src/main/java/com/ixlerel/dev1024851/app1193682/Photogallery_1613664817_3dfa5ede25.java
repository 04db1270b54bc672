/*
 * Shows bundled asset photos in a grid (or list) and lets the user open one, set it as wallpaper,
 * or share it from a long-press context menu. The adapter loads thumbnails from asset paths
 * through ImageCache. A tap calls openPhotoDetail. Context menu items carry the adapter position
 * as their item id and the action as their group id, and onContextItemSelected dispatches on them.
 * Setting a wallpaper first needs the write-storage permission, and pendingPosition carries the
 * chosen photo across that request. The wallpaper is then set either by copying the asset into a
 * Pictures album and offering an attach-data chooser, or by streaming the asset straight to
 * WallpaperManager, and wallpaperPending marks the streamed case for the broadcast receiver.
 */
package com.ixlerel.dev1024851.app1193682;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1613664817_3dfa5ede25 extends AndromoActivity implements PhotoClickListener {

	/**
	 * Static so the nested static view holder can read these flags too; canSetWallpaper is
	 * computed once, when the class loads.
	 */
	private static boolean canSetWallpaper = !FeatureFlags.isWallpaperUnsupported();
	private static boolean canShare = true;
	/**
	 * One helper is shared by every instance; the static initializer below creates it.
	 */
	private static AndromoActivity.PrivacyHelper sharedHelper;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it receives broadcasts for the
	 * activity's whole lifetime.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	/**
	 * -1 means not resolved yet; onCreate fills it once from MenuActions.
	 */
	int sectionIndex = -1;
	/**
	 * Set to 2 before a storage request; the rationale dialog reuses it, and
	 * onRequestPermissionsResult handles code 2.
	 */
	int permissionRequestCode;
	PhotoIndexAdapter adapter;
	protected RecyclerView recyclerView;
	/**
	 * Photo index kept while the permission request is in flight, then used once the grant
	 * arrives.
	 */
	private int pendingPosition;
	private int selectedPosition = -1;
	/**
	 * True only while this activity streams a wallpaper itself, so the receiver toasts for those
	 * changes and not for wallpaper changes made elsewhere.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Both values are derived from the display size in onCreate; the width also becomes the square
	 * thumbnail size.
	 */
	private int columnWidth = 0;
	private int columnCount = 0;
	private int layoutType = 1; // 0 - list; 1 - grid
	protected RecyclerView.LayoutManager layoutManager;

	final class WallpaperChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				// Cleared after one toast so later wallpaper changes stay silent.
				wallpaperPending = false;

			}
		}
	}

	static {
		sharedHelper = new AndromoActivity.PrivacyHelper();
	}

	@Override
	protected final boolean checkPrivacyStatus() {
		// Delegates the check to the shared helper, passing the fixed string "none".
		return Photogallery_1613664817_3dfa5ede25.sharedHelper.check(this, "none");
	}

	@Override
	public final void openPhotoDetail(int position) {

		Intent intent;

		try {
			// The detail activity is looked up by name at run time; if the class is absent, the
			// exception is swallowed and the tap does nothing.
			Class<?> activityClass = Class.forName("com.ixlerel.dev1024851.app1193682.Photogallery_1613664817_3dfa5ede25_Content");

			intent = new Intent(this, activityClass);

			// If the detail activity is already in the task, the activities above it are closed
			// rather than another copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			Navigator.startActivity(this, intent);

		} catch (ClassNotFoundException e) {
			// detail activity not available
		}
	}

	private Uri copyPhotoToPictures(int position, boolean isWallpaper) {
		String path = getPhotoAssetPath(position);

		if (path != "") {
			String fileName = "";
			Uri imageUri = Uri.parse(path);
			if (imageUri != null) {
				fileName = imageUri.getLastPathSegment();
			} else {
				return null;
			}

			// The extension is taken from the last dot onward and keeps the dot, for example
			// ".png".
			String ext = fileName.substring(fileName.lastIndexOf("."));

			String prefix;
			if (isWallpaper) {
				prefix = "wallpaper";
				if (fileName == null || "".equals(fileName)) {
					ext = ".jpg";
				} else {
					ext = fileName.substring(fileName.lastIndexOf("."));
				}
			} else {
				if (fileName == null || "".equals(fileName)) {
					prefix = "image";
					ext = ".jpg";
				} else {
					prefix = fileName;
					ext = fileName.substring(fileName.lastIndexOf("."));
				}
			}

			File folder;

			// API 8 and above ask the platform for the public Pictures directory; older versions
			// build the same Pictures path under external storage by hand.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				folder = new File(
						Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
								+ File.separator + "Wallpaper HD Pubg's");
			} else {
				folder = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "Pictures" + File.separator
						+ "Wallpaper HD Pubg's");
			}
			if (!folder.exists()) {
				// Creates any missing parent directories as well.
				folder.mkdirs();
			}

			String imagePath = "";
			String folderPath = folder.getAbsolutePath();

			if (folderPath != null) {
				imagePath = buildUniqueFilePath(folderPath, prefix, ext);

				imageUri = null;
				File imageFile = null;
				if (imagePath != null) {
					imageUri = Uri.parse(imagePath);
					if (imageUri != null) {
						imageFile = new File(imageUri.getPath());
					}
				}
				if (imageFile != null) {
					try {
						AssetFileDescriptor assetFd = getResources()
								.getAssets().openFd(path);
						copyAssetToFile(assetFd, imageFile);

						// The scan broadcast makes the new copy show up in gallery apps.
						Intent mediaScanIntent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								imageUri);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
						imageFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}

				// The URI is returned even when the copy threw. Its partial file is deleted
				// then, and insertImageIntoMediaStore registers it only if the file exists.
				return imageUri;
			}
		}

		return null;
	}

	/**
	 * Finds the media-store row whose DATA column equals the file's absolute path and returns its
	 * content URI, for example .../images/media/42 for _ID 42. When no row exists, it inserts one
	 * holding only DATA, provided the file is on disk, and otherwise returns null.
	 */
	private static Uri insertImageIntoMediaStore(Context context, File imageFile) {
		String mediaStorePath = imageFile.getAbsolutePath();
		Cursor imageCursor = context.getContentResolver().query(
				Images.Media.EXTERNAL_CONTENT_URI, new String[] { BaseColumns._ID },
				Media.DATA + "=? ", new String[] { mediaStorePath }, null);
		int id;
		if (imageCursor != null && imageCursor.moveToFirst()) {
			id = imageCursor.getInt(imageCursor.getColumnIndex(BaseColumns._ID));
			// The cursor is closed on both branches before returning.
			imageCursor.close();
			return Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI,
					String.valueOf(id));
		} else {
			if (imageCursor != null) {
				imageCursor.close();
			}
			if (imageFile.exists()) {
				// do this only if a file for the location exists
				ContentValues values = new ContentValues();
				values.put(Media.DATA, mediaStorePath);
				return context.getContentResolver().insert(
						Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}

	private static String buildUniqueFilePath(String albumPath, String prefix, String ext) {
		String imageFileName = prefix + ext;
		File imageFile = new File(albumPath, imageFileName);

		int counter = 0;
		while (imageFile.exists()) {
			counter++;
			imageFileName = prefix + counter + ext;
			imageFile = new File(albumPath, imageFileName);
		}

		return "file://" + albumPath + File.separator + imageFileName;
	}

	/**
	 * Streams the asset into the target in 8 KB chunks until read returns -1. Errors are logged
	 * and rethrown to the caller. Closing the buffered output in the finally block flushes its
	 * last bytes to the file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File target) throws IOException {
		InputStream sourceStream = null;
		OutputStream targetStream = null;
		try {
			sourceStream = new BufferedInputStream(assetFd.createInputStream());
			targetStream = new BufferedOutputStream(
					new FileOutputStream(target));
			byte[] buffer = new byte[8192];
			int numBytesRead;
			while ((numBytesRead = sourceStream.read(buffer)) != -1) {
				targetStream.write(buffer, 0, numBytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (sourceStream != null) {
					sourceStream.close();
				}
				if (targetStream != null) {
					targetStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Builds the asset-relative path from the photo_files array, or returns "" for an empty entry.
	 * The adapter shows thumbnails from the photo_index_files array, so the same position must
	 * name the same photo in both arrays.
	 */
	private String getPhotoAssetPath(int position) {

		String path = "";
		String[] files = getResources().getStringArray(R.array.Photogallery_1613664817_3dfa5ede25_photo_files);
		// The position must lie within the array, or indexing throws.
		if (files[position] != "") {
			path = "Photogallery_1613664817_3dfa5ede25" + "/" + "gallery_0/" + files[position];
		}

		return path;
	}

	/**
	 * On API 9 and above, or when WallpaperHelper reports set-as support, this takes the
	 * copy-and-chooser path. Otherwise it streams the asset directly into WallpaperManager.
	 */
	private void setAsWallpaper(int position) {
		if (!canSetWallpaper) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isSetAsSupported()) {
			setWallpaperWithChooser(position);
		} else {
			String path = getPhotoAssetPath(position);

			if (path != "") {
				try {
					// Set before setStream so the wallpaper-changed broadcast that follows is
					// recognised; it is reset if opening or streaming fails.
					wallpaperPending = true;

					InputStream ins = getResources().getAssets().open(path);

					WallpaperManager.getInstance(this).setStream(ins);
					ins.close();
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper,
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Copies the photo out of the assets, registers the copy with the media store and opens a
	 * chooser for ACTION_ATTACH_DATA, granting read and write access to the content URI. If no
	 * activity handles the chooser, it falls back to WallpaperHelper's custom handler or to
	 * streaming the asset directly.
	 */
	private void setWallpaperWithChooser(int position) {
		if (!canSetWallpaper) {
			return;
		}

		String path = getPhotoAssetPath(position);

		if (path != "") {
			// canSetWallpaper is true past the guard, so the copy is always named with the
			// wallpaper prefix here.
			Uri imageUri = copyPhotoToPictures(position, canSetWallpaper);
			File imageFile = new File(imageUri.getPath());
			Uri newUri = insertImageIntoMediaStore(this, imageFile);

			if (newUri != null) {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(newUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Intent chooser = Intent.createChooser(intent,
						getString(R.string.set_as_chooser_title));
				// NEW_TASK is added to the chooser intent itself, not to the inner attach-data
				// intent.
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(chooser);
				} catch (ActivityNotFoundException e) {
					if (WallpaperHelper.hasCustomWallpaperHandler()) {
						WallpaperHelper.openCustomWallpaperHandler(this);
					} else {
						try {
							if (path != "") {
								try {
									wallpaperPending = true;
									InputStream ins = getResources().getAssets()
											.open(path);
									WallpaperManager.getInstance(this).setStream(ins);
									ins.close();
								} catch (IOException e1) {
									wallpaperPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper,
											Toast.LENGTH_LONG).show();
								}
							}
						} catch (NullPointerException ne) {
							// setting the wallpaper failed; ignored
						}
					}
				}
			}
		}
	}

	@Override
	public final String[] getActivityClassNames() {
		// Class names come from the activity_000_classes array resource.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityType() {
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Photogallery_1613664817_3dfa5ede25_activity_title);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem aItem) {
		// The item id carries the adapter position set in onCreateContextMenu, and the group id
		// selects the action: 1 sets the wallpaper, 3 shares, and 2 is consumed without any
		// action. A position of -1 is passed to the superclass.
		int position = aItem.getItemId();
		if (position != -1) {
			switch (aItem.getGroupId()) {
				case 1:
					if (canSetWallpaper) {
						// Both fields are saved before any request so that
						// onRequestPermissionsResult can resume with the same photo.
						permissionRequestCode = 2;
						pendingPosition = position;

						if (ContextCompat
								.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
								!= PackageManager.PERMISSION_GRANTED) {

							// Should we show an explanation?
							if (ActivityCompat
									.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

								// The rationale dialog uses one listener for both buttons, and
								// only the positive button re-requests, so Cancel just closes the
								// dialog.
								String message = this
										.getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_POSITIVE) {
											// the user accepted the explanation, request the permission again
											ActivityCompat.requestPermissions(Photogallery_1613664817_3dfa5ede25.this,
													new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
													Photogallery_1613664817_3dfa5ede25.this.permissionRequestCode
											);
										}
									}
								};

								new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, dialogClick).setNegativeButton(android.R.string.cancel, dialogClick).create().show();
							} else {
								// No explanation needed, we can request the permission.
								ActivityCompat.requestPermissions(this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										2);
								// results are returned on the
								// onRequestPermissionsResult callback method.
							}
						} else {
							// The permission is already held, so the wallpaper is set at once.
							this.setAsWallpaper(pendingPosition);
						}
					}
					break;
				case 2:
					break;
				case 3:
					if (canShare) {
						Intent shareChooser = null;
						// The type is fixed to image/jpeg. The stream is a content URI under the
						// app's FileAssetProvider authority with the asset path appended, for
						// example
						// .../FileAssetProvider/Photogallery_1613664817_3dfa5ede25/gallery_0/x.jpg.
						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("image/jpeg");
						String path = getPhotoAssetPath(position);
						if (path != "") {
							sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev1024851.app1193682.provider.FileAssetProvider/".concat(String.valueOf(path))));
							shareChooser = Intent.createChooser(sendIntent, getString(R.string.share_using));
						}

						if (shareChooser != null) {
							startActivity(shareChooser);
						}
					}
					break;
				default:
					return super.onContextItemSelected(aItem);
			}
			// Returning true tells the framework the selection was handled.
			return true;
		}
		return super.onContextItemSelected(aItem);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter(
				Intent.ACTION_WALLPAPER_CHANGED);
		// Listens for ACTION_WALLPAPER_CHANGED so that a wallpaper streamed by this activity can
		// be confirmed with a toast.
		this.registerReceiver(this.wallpaperReceiver, filter);

		if (sectionIndex == -1) {
			sectionIndex = MenuActions.getSectionIndex(this);
		}
		setupActivity();

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {

			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Columns are about a third of the shorter screen side, rounded up to fill the width.
			// On 1080x1920 the width is min(360, 640) = 360, giving 3 columns of 360. On 1920x1080
			// it is again 360, and 1920/360 = 5.33 rounds up to 6 columns of 320.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / columnWidth;
			if (columnCount < (display.getWidth() / (double) columnWidth))
				columnCount++;
			columnWidth = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			switch (layoutType) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					// In grid mode each row gets columnCount cells; layoutType is fixed at 1, so
					// this branch is used.
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
			}

			recyclerView.setLayoutManager(layoutManager);

			// The final column width becomes each thumbnail's square size, and this activity
			// receives the tap callbacks.
			adapter = new PhotoIndexAdapter(this, columnWidth, this);

			if (layoutType == 1) {
				// The spacing decoration is added only in grid mode, with a value of 4.0F.
				recyclerView.addItemDecoration(
						new GridSpacingDecoration(this, 4.0F));
			}

			recyclerView.setAdapter(adapter);
		}

		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.showContentAd(this, contentAdLayout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate.
		this.unregisterReceiver(this.wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			// Code 2 matches every storage request made above. A cancelled request gives empty
			// results, and then nothing happens.
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// Resumes with the position saved before the request.
					setAsWallpaper(pendingPosition);

				}
				return;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected final boolean isAdsEnabled() {
		return false;
	}

	@Override
	protected final void initContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public final void loadContentAd() {
		super.loadContentAd();

		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.showContentAd(this, contentAdLayout);
	}

	/**
	 * Binds one item per entry of the photo_index_files array, loading each thumbnail through the
	 * shared ImageCache with an ImageLoadTask for the asset path.
	 */
	public static final class PhotoIndexAdapter extends RecyclerView.Adapter<PhotoIndexAdapter.PhotoViewHolder> {
		Resources resources;
		int photoIndexArrayId = R.array.Photogallery_1613664817_3dfa5ede25_photo_index_files;
		String[] photoFiles;
		private int thumbnailSize;
		private PhotoClickListener clickListener;
		private ImageCache imageCache = null;
		private final LayoutInflater inflater;

		public PhotoIndexAdapter(Context context, int thumbnailSize, PhotoClickListener clickListener) {
			this.inflater = LayoutInflater.from(context);
			this.imageCache = ImageCache.getInstance(context);
			this.resources = context.getResources();
			this.photoFiles = resources.getStringArray(photoIndexArrayId);
			this.thumbnailSize = thumbnailSize;
			this.clickListener = clickListener;
		}

		@Override
		public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(view, thumbnailSize, clickListener);
		}

		@Override
		public void onBindViewHolder(PhotoViewHolder holder, int position) {
			if (holder != null && holder.thumbnail != null) {
				// The view is tagged with the path before the cache lookup. The tag is cleared
				// only when the cache returns a bitmap at once; on a null return the tag stays set
				// and the image is not changed here.
				String filePath = "Photogallery_1613664817_3dfa5ede25/gallery_0/" + photoFiles[position];
				ImageLoadTask task = new ImageLoadTask(holder.thumbnail, filePath);
				holder.thumbnail.setTag(filePath);

				BitmapDrawable bd = this.imageCache.getBitmap(filePath, task);
				if (bd != null) {
					holder.thumbnail.setImageDrawable(bd);
					holder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		/**
		 * Sizes the thumbnail square, forwards taps to the listener, and builds the context menu
		 * only when sharing or wallpaper setting is enabled.
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private PhotoClickListener listener;

			public PhotoViewHolder(View itemView, int thumbSize, PhotoClickListener clickListener) {
				super(itemView);
				this.listener = clickListener;
				itemView.setOnClickListener(this);

				if (canSetWallpaper || canShare) {
					itemView.setOnCreateContextMenuListener(this);
				}

				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// These params set a square of thumbSize pixels and are of the LinearLayout
					// type, matching a LinearLayout parent.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
			}

			@Override
			public void onClick(View view) {
				if (listener != null) {
					// This can be RecyclerView.NO_POSITION (-1) while the adapter is updating; it
					// is passed on unchanged.
					int position = getAdapterPosition();
					listener.openPhotoDetail(position);
				}
			}

			@Override
			public  void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes each item's id; a value of -1 makes onContextItemSelected
				// defer to the superclass.
				int itemId = getAdapterPosition();
				contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
				if (canSetWallpaper) {
					// Group ids 1 and 3 must match the cases in onContextItemSelected.
					contextMenu.add(1, itemId, 0, R.string.photo_context_menu_wallpaper);
				}
				if (canShare) {
					contextMenu.add(3, itemId, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
}
