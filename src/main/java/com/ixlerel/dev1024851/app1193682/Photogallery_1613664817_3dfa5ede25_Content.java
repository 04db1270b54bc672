/*
 * Shows a swipeable pager of photos bundled as app assets, with one PhotoViewerFragment for each
 * entry of the photo-files string array, and lets the user toggle captions, share a photo or set
 * it as wallpaper. One captionState flag is pushed into the fragments as pages scroll or are
 * selected, and it is saved and restored under the "CaptionState" key. Setting a wallpaper always
 * starts in ensureStoragePermission, which either requests WRITE_EXTERNAL_STORAGE or calls
 * setWallpaper at once; a granted request re-enters setWallpaper through
 * onRequestPermissionsResult. setWallpaper either streams the asset straight to WallpaperManager
 * or copies it into public Pictures storage, resolves a MediaStore Uri and offers an
 * ACTION_ATTACH_DATA chooser. Sharing copies the asset into internal files and hands it out
 * through a FileProvider Uri.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1613664817_3dfa5ede25_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so every instance of this activity shares it; checkPrivacyStatus delegates to it.
     */
    private static AndromoActivity.PrivacyHelper privacyHelper = new AndromoActivity.PrivacyHelper();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int currentIndex = -1;
    /**
     * When true, onCreate jumps the pager to the page named by the "index_position" extra.
     */
    private boolean scrollToIndexOnCreate = true;

    /**
     * Gates the wallpaper menu item, the wallpaper context item, setWallpaper and
     * attachAsWallpaper.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    /**
     * Sets the starting caption state, and also decides whether onCreateOptionsMenu keeps the
     * captions item.
     */
    private boolean captionsEnabledByDefault = false;
    
    /**
     * onRequestPermissionsResult matches on this code, and both request paths in
     * ensureStoragePermission use it.
     */
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only listens while the activity
     * exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set in ensureStoragePermission just before the rationale dialog reads it for its request.
     */
    private int storagePermissionRequestCode;
    /**
     * Set just before a direct WallpaperManager.setStream call, so the receiver shows its success
     * toast once for that change; it is cleared on failure or after the toast.
     */
    private boolean wallpaperPending = false;
    private boolean captionState = captionsEnabledByDefault;
    /**
     * Obtained in onCreate and handed to each PhotoViewerFragment built by the adapter.
     */
    private ImageCache imageCache = null;

    /**
     * Handles ACTION_WALLPAPER_CHANGED broadcasts, but only toasts while wallpaperPending is set,
     * then clears the flag so later wallpaper changes stay silent.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        } // onReceive
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    } // onResume

    @Override
    public void onPause() {
        super.onPause();
    } // onPause

    @Override
    public void onStop() {
        super.onStop();
    } // onStop

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Pairs with registerReceiver in onCreate; skipping it would leave the receiver registered
        // after the activity is gone.
        unregisterReceiver(wallpaperReceiver);
    } // onDestroy

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    } // onBackPressed

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();

        // On recreation the saved flag wins, and a bundle without the key gives true rather than
        // captionsEnabledByDefault.
        captionState = savedInstanceState != null ?
                savedInstanceState.getBoolean("CaptionState", true) :
                captionsEnabledByDefault;
        
        imageCache = ImageCache.getInstance(this);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before any wallpaper action can run, so no success broadcast is missed.
        registerReceiver(wallpaperReceiver, intentFilter);
        
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = findViewById(R.id.pager);

        // Converts a 16dp gap between pages to pixels for this screen; at density 2.0 that is 32
        // px.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);

        // Page events come back to this activity so it can keep the caption state of visible
        // fragments in step.
        pager.setOnPageChangeListener(this);

        if (scrollToIndexOnCreate) {
            Bundle extras = getIntent().getExtras();

            int indexPosition = -1;

            if (extras != null) {
                // -1 means the caller gave no starting page, and the pager then stays on its first
                // page.
                indexPosition = extras.getInt("index_position", -1);
            }

            if (indexPosition != -1) {
                // false skips the scroll animation, so the requested photo shows at once instead
                // of sliding past earlier pages.
                pager.setCurrentItem(indexPosition, false);
            } // if
        }
        
        // loadContentAd loads the same ad into the same layout.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.AdConfig.CONTENT);
    } // onCreate

    /**
     * Gets the fragment at fragmentIndex through the adapter's instantiateItem, which also records
     * it in fragmentRefs. Indices outside 0..count-1 are ignored, so onPageScrolled can pass
     * position + 1 while on the last page. force is passed straight through to setCaptionVisible.
     */
    private void updateFragmentState(int fragmentIndex, boolean caption, boolean force) {
        if (fragmentIndex < 0 || fragmentIndex >= pagerAdapter.getCount()) return;
        PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, fragmentIndex);
        if (fragment != null) {
            fragment.setCaptionVisible(caption, force);
        }
    }

    /**
     * Copies the asset in 8 KB chunks. Any IOException is logged and rethrown, so
     * savePhotoToGallery can delete the partial file and show its failure toast.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File outputFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outputFile));
            // read returns -1 at end of stream; each pass writes only the bytes actually read.
            for (int read; (read = in.read(buffer)) != -1;) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            }
            catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private static String buildUniqueFileUri(String outputDir, String fileBaseName, String fileExt) {
        int number = 0;
        String fileName = fileBaseName + fileExt;
        File file = new File(outputDir, fileName);
        while (file.exists()) {
            number++;
            fileName = fileBaseName + number + fileExt;
            file = new File(outputDir, fileName);
        }
        return "file://" + outputDir + File.separator + fileName;
    }

    /**
     * Looks up an image row whose DATA column equals the file's absolute path and returns
     * EXTERNAL_CONTENT_URI/<id> for it. With no row, it inserts one for an existing file and
     * returns the insert Uri, or returns null when the file is missing. The cursor is closed on
     * both branches.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // "" + id turns the numeric id into the path segment appended to the content Uri.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        }
        else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);

                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            else {
                return null;
            }
        }
    } // getMediaStoreUri

    private Uri savePhotoToGallery(int position, boolean isForWallpaper) {
        String photoToWallpaperPath = getPhotoPath(position);
        Uri resultUri = null;

        if (photoToWallpaperPath != "") {
            Uri imageUri = Uri.parse(photoToWallpaperPath);
            if (imageUri != null) {
                String fileName = imageUri.getLastPathSegment();
                String baseName;
                // Takes the extension from the last dot of the last path segment; an asset path
                // ending in "a.png" gives ".png".
                String fileExt = fileName.substring(fileName.lastIndexOf("."));

                if (isForWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        // For a wallpaper the base name is fixed, so "a.png" is saved as
                        // wallpaper.png, then wallpaper1.png, and so on.
                        baseName = "wallpaper";
                    }
                    else {
                        baseName = "wallpaper";
                        fileExt = ".jpg";
                    } // if...
                }
                else {
                    if (fileName != null && !"".equals(fileName)) {
                        baseName = fileName;
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                    }
                    else {
                        baseName = "image";
                        fileExt = ".jpg";
                    } // if...
                }

                File targetDir;

                // API 8 and later ask the platform for the public Pictures directory; older
                // devices build the same place from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    targetDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Wallpaper HD Pubg's");
                } else {
                    targetDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Wallpaper HD Pubg's");
                } // if...

                if (!targetDir.exists()) {
                    // mkdirs creates any missing parent folders too.
                    targetDir.mkdirs();
                }

                String outputPath = targetDir.getAbsolutePath();

                if (outputPath != null) {
                    String imageFileUri = buildUniqueFileUri(outputPath, baseName, fileExt);
                    if (imageFileUri != null) {
                        resultUri = Uri.parse(imageFileUri);
                    } // if...
                } // if...

                File imageFile = null;

                if (resultUri != null) {
                    imageFile = new File(resultUri.getPath());
                } // if...

                if (imageFile != null) {
                    try {
                        // openFd needs the asset stored uncompressed in the APK. Otherwise it
                        // throws an IOException, which is caught below and shown, and nothing is
                        // copied.
                        AssetFileDescriptor assetFd = getResources().getAssets().openFd(photoToWallpaperPath);
                        copyAssetToFile(assetFd, imageFile);

                        // The scan broadcast lets the system index the new file so it appears in
                        // the media store and gallery apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removes the partial copy so a broken image does not stay in the gallery
                        // folder.
                        imageFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    } // try..catch
                } // if...
            }
        }

        return resultUri;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    } // onPageScrollStateChanged

    @Override
    public final void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {
        // While dragging, both the page being left and the next page are visible, so both get the
        // current caption state without forcing.
        updateFragmentState(position, captionState, false);
        updateFragmentState(position + 1, captionState, false);
    } // onPageScrolled

    @Override
    public final void onPageSelected(int position) {
        pager.pageState = null;
        updateFragmentState(position, captionState, false);
    }

    /**
     * OK and Cancel both go to the same listener, which tells them apart by the button id it
     * receives.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener clickListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, clickListener)
                .setNegativeButton(android.R.string.cancel, clickListener)
                .create()
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // The captions toggle is only offered when captions start enabled.
            if (!captionsEnabledByDefault) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            } // if..
            
        }
        
        if (shareEnabled) {
            // Share is added at runtime and always shown as an action-bar icon.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
    
        return super.onCreateOptionsMenu(menu);
    } // onCreateOptionsMenu

    /**
     * Copies the asset into internal files under "<current millis><ext>", so each share gets a new
     * file, then wraps it in a FileProvider content Uri with a read grant for the receiving app.
     * Any exception, such as a missing asset or an unmatched provider authority, makes it return
     * null, and the callers then skip startActivity.
     */
    private Intent buildShareIntent(int index) {
        Intent shareIntent = null;

        if (shareEnabled) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            String photoPath = getPhotoPath(index);
            if (photoPath != "") {
                String fileExt = photoPath.substring(photoPath.lastIndexOf("."));

                String fileName = System.currentTimeMillis() + fileExt;
                File cacheFile = new File(this.getFilesDir(), fileName);
                try {
                    InputStream is = getAssets().open(photoPath);
                    byte[] buffer = new byte[1024];
                    FileOutputStream fos = new FileOutputStream(cacheFile);
                    while (true) {
                        int read = is.read(buffer, 0, 1024);
                        // A read of -1 at end of stream, or 0, ends the copy.
                        if (read <= 0) {
                            break;
                        }
                        fos.write(buffer, 0, read);
                    }
                    fos.close();
                    is.close();

                    // The authority is the package name plus ".provider" and must match a
                    // FileProvider declared for this app; otherwise getUriForFile throws, and the
                    // catch below returns null.
                    Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", cacheFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);

                    shareIntent = intent;
                } catch (Exception e) {
                    shareIntent = null;
                }
            }
        }

        return shareIntent;
    }

    /**
     * Returns null when sharing is disabled or no share intent could be built; otherwise it wraps
     * the intent in a chooser titled with share_using.
     */
    private Intent createShareChooser(int index) {
        Intent resultIntent = null;

        if (shareEnabled) {
            Intent intent = buildShareIntent(index);
            if (intent != null) {
                resultIntent = Intent.createChooser(intent, getString(R.string.share_using));
            }
        }

        return resultIntent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default: return super.onOptionsItemSelected(item);
            
            case R.id.captions: {
                // The current page is forced to the new state, and other live fragments are
                // updated without forcing. Refs whose fragments were collected give null and are
                // skipped, and pages created later get captionState in getItem.
                captionState = !captionState;
    
                int currentItem = pager.getCurrentItem();
                updateFragmentState(currentItem, captionState, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment storedFragment = null;
                    WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
                    if (ref != null) {
                        storedFragment = ref.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) storedFragment;
                    if (i != currentItem && fragment != null) {
                        fragment.setCaptionVisible(captionState, false);
                    }
                }
                break;
            }
            
            case R.id.set_as_wallpaper: {
                // Only asks for storage permission here; the wallpaper is set later by
                // setWallpaper on whatever page is current then.
                ensureStoragePermission();
                break;
            }
            
            case R.id.share: {
                Intent shareIntent = createShareChooser(pager.getCurrentItem());
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                break;
            }
        } // switch

        return true;
    } // onOptionsItemSelected

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    } // onCreateContextMenu

    @Override
    public boolean onContextItemSelected(MenuItem item){
        int currentItem = pager.getCurrentItem();
        if (currentItem != -1) {
            switch (item.getGroupId()) {
                default: return super.onContextItemSelected(item);

                case 1: { // Wallpaper
                    // When wallpaper is disabled there is no break here, so control falls into
                    // case 2 and does nothing.
                    if (wallpaperEnabled) {
                        ensureStoragePermission();
                        break;
                    }
                }

                // onCreateContextMenu never adds group 2, so only the fall-through from case 1
                // reaches it.
                case 2: {
                    break;
                }

                case 3: { // Share
                    if (shareEnabled) {
                        Intent shareIntent = createShareChooser(currentItem);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                }
            }
        } else {
            return super.onContextItemSelected(item);
        }

        return true;
    }

    /**
     * Joins the gallery asset folder with the file name at position; for position 0 with entry
     * "a.jpg" it gives ".../gallery_0/a.jpg". Out-of-range positions give "", and callers test for
     * "" to skip the action. The array is read from resources on each call.
     */
    private String getPhotoPath(int position) {
        String assetPath = "";
        String folderName = "Photogallery_1613664817_3dfa5ede25/gallery_0/";
        String[] photoFiles = this.getResources().getStringArray(R.array.Photogallery_1613664817_3dfa5ede25_photo_files);
        if (position >= 0 && position < photoFiles.length && photoFiles[position] != "") {
            assetPath = folderName + photoFiles[position];
        } // if...
        return assetPath;
    } // getPhotoPath

    /**
     * Only on devices older than Gingerbread without set-as support is the asset streamed straight
     * to WallpaperManager; every other case goes through attachAsWallpaper.
     */
    private void setWallpaper(int position) {
        if (!wallpaperEnabled) return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD &&
                !WallpaperHelper.isSetAsSupported()) {
            String path = getPhotoPath(position);
            if (path != "") {
                try {
                    // Set before setStream because the change broadcast can arrive once the stream
                    // is applied; the catch clears it so no success toast follows a failure.
                    wallpaperPending = true;
                    InputStream is = this.getResources().getAssets().open(path);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    wallpaperManager.setStream(is);
                    is.close();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            } // if...
        }
        else {
            attachAsWallpaper(position);
        }
    } // setWallpaper

    /**
     * Copies the photo to the gallery, resolves a MediaStore content Uri, and offers an
     * ACTION_ATTACH_DATA chooser with read and write grants. If no activity can start, it tries
     * the custom wallpaper handler and otherwise sets the wallpaper directly. When no MediaStore
     * Uri can be found or inserted, nothing is shown.
     */
    private void attachAsWallpaper(int position) {
        if (!wallpaperEnabled) return;

        String photoToWallpaperPath = getPhotoPath(position);
        if (photoToWallpaperPath != "") {
            Uri wallpaperUri = savePhotoToGallery(position, true);

            File wallpaperImageFile = new File(wallpaperUri.getPath());
            Uri wallpaperImageUri = getMediaStoreUri(this, wallpaperImageFile);

            if (wallpaperImageUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(wallpaperImageUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                String chooserTitle = getString(R.string.set_as_chooser_title);
                Intent chooser = Intent.createChooser(intent, chooserTitle);
                // NEW_TASK lets the chooser start as a task of its own.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivity(chooser);
                } catch (ActivityNotFoundException ex) {
                    // A custom handler takes priority over setting the wallpaper directly.
                    if (WallpaperHelper.hasCustomWallpaperHandler()) {
                        WallpaperHelper.openCustomWallpaperHandler(this);
                    } else {
                        try {
                            // no app takes the image, so it is set directly
                            if (photoToWallpaperPath != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream is = getResources().getAssets().open(photoToWallpaperPath);
                                    WallpaperManager.getInstance(this).setStream(is);
                                    is.close();
                                } catch (IOException e) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e) {
                            // ignored
                        }
                    }
                } // try..catch
            }
        } // if...
    }

    /**
     * With the permission already held, it sets the current page as wallpaper at once. Otherwise
     * it requests the permission, first showing a rationale dialog when the system asks for one;
     * Cancel there does nothing. The answer arrives in onRequestPermissionsResult.
     */
    private void ensureStoragePermission() {
        storagePermissionRequestCode = WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                showMessageDialog(
                        getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int whichButton) {
                                switch (whichButton) {
                                    default:
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        ActivityCompat.requestPermissions(Photogallery_1613664817_3dfa5ede25_Content.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                storagePermissionRequestCode);
                                    }
                                    break;
                                }
                            }
                        });

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
            }
        } else {
            setWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE: {
                // Only one permission is requested, so only the first result is checked; the
                // arrays are empty when the request is interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the page that is current when the answer arrives, which may differ from
                    // the page where the request began.
                    setWallpaper(pager.getCurrentItem());
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // Read back in onCreate and in onRestoreInstanceState.
            savedInstanceState.putBoolean("CaptionState", captionState);
        }
    } // onSaveInstanceState

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Set before super restores view state; as in onCreate, a missing key gives true.
            captionState = savedInstanceState.getBoolean("CaptionState", true);
        }
        
        super.onRestoreInstanceState(savedInstanceState);
    } // onRestoreInstanceState

    @Override
    protected final boolean isDetailActivity() {
        return true;
    }

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType() {
        return "Photo";
    }

    @Override
    protected final boolean checkPrivacyStatus() {
        return privacyHelper.check(this, "none");
    }

    @Override
    protected final void initContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public final void loadContentAd() {
        super.loadContentAd();
        // Loads the same content ad that onCreate loads into contentAdLayout.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.AdConfig.CONTENT);
    }

    @Override
    protected final int getStyleResId() {
        // Turns the unpinned detail styles into their pinned versions and returns any other style
        // unchanged.
        int styleResId = super.getStyleResId();

        if (styleResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            styleResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (styleResId == R.style.DetailOverrides_UnpinnedNoImage) {
            styleResId = R.style.DetailOverrides_PinnedNoImage;
        }

        return styleResId;
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1613664817_3dfa5ede25_activity_title);
    }

    /**
     * Builds one PhotoViewerFragment for each photo-file entry and keeps weak refs by position, so
     * the caption toggle can reach live fragments without holding destroyed ones in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object fragmentObj = super.instantiateItem(container, position);
            if (fragmentObj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) fragmentObj;
                WeakReference<Fragment> oldRef = fragmentRefs.get(position);
                if (oldRef != null) {
                    // Clears the previous ref for this position before replacing it.
                    oldRef.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return fragmentObj;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object obj) {
            super.destroyItem(container, position, obj);
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                // The map entry stays, but its cleared ref now gives null to lookups.
                ref.clear();
            }
        }

        @Override
        public final int getCount() {
            // The page count is the number of photo-file entries; getItem indexes the title and
            // caption arrays with the same position, so they need at least as many entries.
            return Photogallery_1613664817_3dfa5ede25_Content.this.getResources().getStringArray(R.array.Photogallery_1613664817_3dfa5ede25_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources res = Photogallery_1613664817_3dfa5ede25_Content.this.getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(R.array.Photogallery_1613664817_3dfa5ede25_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Photogallery_1613664817_3dfa5ede25_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Photogallery_1613664817_3dfa5ede25_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    String folderName = "Photogallery_1613664817_3dfa5ede25/gallery_0/";
                    String assetPath = folderName + photoFiles[position];
                    String title = photoTitles[position];
                    String caption = photoCaptions[position];
                    // Passing captionState makes a newly built page start in the current toggle
                    // state.
                    return PhotoViewerFragment.newInstance(assetPath, title, caption, captionState, imageCache);
                } // if...
            }
            return null;
        }
        
    } // PhotoPagerAdapter

} // Photogallery_1613664817_3dfa5ede25_Content
