/*
 * Robolectric tests of the photo gallery's index and detail screens, checked against the photos
 * bundled in the gallery's asset folder. They cover the thumbnail grid and taps, sharing from the
 * index through the asset provider and from the detail screen through the FileProvider, and
 * setting a wallpaper. Setting a wallpaper copies the photo into an album and offers its media
 * store row, after the storage-permission flow. Paging and caption state are also covered. setUp
 * registers the media provider, makes AsyncTasks run inline and clears FileProvider's static root
 * cache before each test. Helpers lay out the index grid, start the detail screen at a position
 * with or without saved state, and unwrap context menus and choosers.
 */
package com.ixlerel.dev1024851.app1193682;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.android.providers.media.ImagesMediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {
    /**
     * Folder of the gallery's photos in the assets; the expected bytes in every check are read
     * from here.
     */
    private static final String GALLERY = "Photogallery_1613664817_3dfa5ede25/gallery_0/";
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Registered before any screen starts, so the wallpaper copy's media row can be inserted
        // and queried.
        Robolectric.buildContentProvider(ImagesMediaProvider.class).create("media");
        // Photos decode on the calling thread here, so that a test sees them at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the roots of the first app it served; each test has new folders.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the whole asset, so tests can compare it byte for byte with what a URI or a copy
     * yields.
     */
    private byte[] asset(String name) throws IOException {
        try (InputStream in = app.getAssets().open(GALLERY + name)) {
            return in.readAllBytes();
        }
    }

    private byte[] read(Uri uri) throws IOException {
        // Reading through the content resolver exercises the provider behind the URI, not the file
        // itself.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    private Photogallery_1613664817_3dfa5ede25 index() {
        Photogallery_1613664817_3dfa5ede25 index = Robolectric.setupActivity(Photogallery_1613664817_3dfa5ede25.class);
        idle();
        RecyclerView grid = index.findViewById(R.id.recycler);
        // The grid creates its thumbnails only when laid out, here at 960x1600px.
        grid.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 960, 1600);
        idle();
        return index;
    }

    private ActivityController<Photogallery_1613664817_3dfa5ede25_Content> detail(int position, Bundle saved) {
        // index_position picks the photo the pager opens on.
        Intent intent = new Intent(app, Photogallery_1613664817_3dfa5ede25_Content.class).putExtra("index_position", position);
        ActivityController<Photogallery_1613664817_3dfa5ede25_Content> controller =
                Robolectric.buildActivity(Photogallery_1613664817_3dfa5ede25_Content.class, intent);
        // A null state starts the screen fresh, while a Bundle is passed to it as restored state,
        // even an empty one.
        if (saved == null) {
            controller.setup();
        } else {
            controller.setup(saved);
        }
        idle();
        return controller;
    }

    private static View page(Photogallery_1613664817_3dfa5ede25_Content detail, int position) {
        // The page's view comes from the fragment the pager adapter keeps for that position, not
        // from a search of the view tree.
        Fragment fragment = detail.pagerAdapter.fragmentRefs.get(position).get();
        return fragment.getView();
    }

    /**
     * Builds the menu the view would show on a long press and returns the first item in the given
     * group; the tests use group 1 for the wallpaper item and group 3 for share.
     */
    private static MenuItem contextItem(View view, int group) {
        ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no context menu item in group " + group);
    }

    private static Intent chosen(Intent chooser, String action) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        return target;
    }

    /**
     * Checks that the ATTACH_DATA chooser offers a media store row of a copy of the photo in the
     * Pictures album, and returns the copy.
     */
    private File wallpaperCopy(Intent chooser, String photo) throws IOException {
        // The chooser's data is a media store row, whose DATA column holds the copy's file path.
        Uri row = chosen(chooser, Intent.ACTION_ATTACH_DATA).getData();
        try (Cursor cursor = app.getContentResolver().query(row, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            File copy = new File(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
            assertEquals("Wallpaper HD Pubg's", copy.getParentFile().getName());
            try (InputStream in = new FileInputStream(copy)) {
                assertArrayEquals(asset(photo), in.readAllBytes());
            }
            return copy;
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void indexShowsAThumbnailPerPhotoAndATapOpensThatPhoto() {
        Photogallery_1613664817_3dfa5ede25 index = index();
        RecyclerView grid = index.findViewById(R.id.recycler);
        assertEquals("Photo Gallery", index.getTitle());
        // A third of the shorter side of the 1080x1920 display makes three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // All three photos fit in the laid-out grid, each with a drawable loaded.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertNotNull(thumbnail.getDrawable());
            assertNull(thumbnail.getTag());
        }

        // Tapping the second cell opens the detail screen with index_position 1.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(Photogallery_1613664817_3dfa5ede25_Content.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index_position", -1));
    }

    @Test
    public void indexSharesThePhotoThroughTheAssetProvider() throws IOException {
        Photogallery_1613664817_3dfa5ede25 index = index();
        View third = ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(2);
        assertTrue(index.onContextItemSelected(contextItem(third, 3)));

        // Sharing the third cell sends a stream URI whose bytes are those of photo_3.jpg.
        Uri uri = chosen(shadowOf(index).getNextStartedActivity(), Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(asset("photo_3.jpg"), read(uri));
        // Querying the URI gives the asset's file name and byte size as OpenableColumns.
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_3.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(asset("photo_3.jpg").length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("image/jpeg", app.getContentResolver().getType(uri));
    }

    @Test
    public void assetProviderRefusesAnUnknownPath() {
        Uri unknown = Uri.parse("content://com.ixlerel.dev1024851.app1193682.provider.FileAssetProvider/nothing.jpg");
        try {
            app.getContentResolver().openAssetFileDescriptor(unknown, "r");
            // Reaching here means the open did not throw.
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open file: " + unknown, e.getMessage());
        }
        // Without a size the cursor leaves the SIZE column out.
        try (Cursor cursor = app.getContentResolver().query(unknown, null, null, null, null)) {
            // getColumnIndex returns -1 for a column the cursor lacks.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
    }

    @Test
    public void indexSetsAsWallpaperWithTheStoragePermissionUnderUniqueNames() throws IOException {
        // With the permission granted, the wallpaper item copies at once without asking.
        shadowOf(app).grantPermissions(STORAGE);
        Photogallery_1613664817_3dfa5ede25 index = index();
        View first = ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(0);

        index.onContextItemSelected(contextItem(first, 1));
        File copy = wallpaperCopy(shadowOf(index).getNextStartedActivity(), "photo_1.jpg");
        assertEquals("wallpaper.jpg", copy.getName());
        // A second copy of the same photo does not overwrite the first: its name gets a number,
        // wallpaper.jpg then wallpaper1.jpg.
        index.onContextItemSelected(contextItem(first, 1));
        assertEquals("wallpaper1.jpg", wallpaperCopy(shadowOf(index).getNextStartedActivity(), "photo_1.jpg").getName());
    }

    @Test
    public void indexAsksForTheStoragePermissionAndDoesNothingWhenRefused() {
        Photogallery_1613664817_3dfa5ede25 index = index();
        View first = ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(0);
        index.onContextItemSelected(contextItem(first, 1));

        // Without the permission the item asks for it with request code 2, the code the result is
        // then delivered with.
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
        // Drops any activity already recorded as started, so the check below sees only what the
        // refusal starts.
        shadowOf(index).getNextStartedActivity();
        index.onRequestPermissionsResult(2, new String[] { STORAGE }, new int[] { PackageManager.PERMISSION_DENIED });
        // A refusal starts nothing.
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void detailOpensOnThePhotoAndSwipes() {
        Photogallery_1613664817_3dfa5ede25_Content detail = detail(2, null).get();
        assertEquals(2, detail.pager.getCurrentItem());
        // The pager opens on the requested position and leaves a 16dp margin between pages,
        // truncated to whole pixels.
        assertEquals((int) (16 * app.getResources().getDisplayMetrics().density), detail.pager.getPageMargin());
        assertEquals("Blue", ((TextView) page(detail, 2).findViewById(R.id.photo_title)).getText());
        assertEquals(View.GONE, page(detail, 2).findViewById(R.id.photo_caption).getVisibility());
        assertNotNull(((ImageView) page(detail, 2).findViewById(R.id.photo)).getDrawable());

        // After the move to page 1 its fragment exists, so its title and caption can be read.
        detail.pager.setCurrentItem(1);
        idle();
        assertEquals("Green", ((TextView) page(detail, 1).findViewById(R.id.photo_title)).getText());
        assertEquals("A green photo", ((TextView) page(detail, 1).findViewById(R.id.photo_caption)).getText());
    }

    @Test
    public void detailCaptionStateIsSavedAndRestored() {
        ActivityController<Photogallery_1613664817_3dfa5ede25_Content> controller = detail(0, null);
        // Recreating the screen saves and restores its state, and the first page's caption stays
        // hidden afterwards.
        controller.recreate();
        idle();
        assertEquals(View.GONE, page(controller.get(), 0).findViewById(R.id.photo_caption).getVisibility());

        // A saved state without the caption key shows the captions.
        Photogallery_1613664817_3dfa5ede25_Content restored = detail(0, new Bundle()).get();
        assertEquals(View.VISIBLE, page(restored, 0).findViewById(R.id.photo_caption).getVisibility());
    }

    @Test
    public void detailHasNoPhotoPathOutsideTheGallery() {
        Photogallery_1613664817_3dfa5ede25_Content detail = detail(0, null).get();
        // getPhotoPath is private, so it is called by reflection; position 2 maps to photo_3.jpg,
        // and position 3, past the last of the three photos, yields no path.
        assertEquals(GALLERY + "photo_3.jpg", ReflectionHelpers.callInstanceMethod(detail, "getPhotoPath",
                ReflectionHelpers.ClassParameter.from(int.class, 2)));
        assertEquals("", ReflectionHelpers.callInstanceMethod(detail, "getPhotoPath",
                ReflectionHelpers.ClassParameter.from(int.class, 3)));
    }

    @Test
    public void detailSharesACopyThroughTheFileProvider() throws IOException {
        Photogallery_1613664817_3dfa5ede25_Content detail = detail(1, null).get();
        assertTrue(shadowOf(detail).clickMenuItem(R.id.share));

        Intent send = chosen(shadowOf(detail).getNextStartedActivity(), Intent.ACTION_SEND);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".provider", so this share goes through the
        // FileProvider, unlike the index's asset provider URIs.
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        // The shared file holds the same bytes as photo_2.jpg, the photo at position 1.
        assertArrayEquals(asset("photo_2.jpg"), read(uri));
    }

    @Test
    public void detailLongPressOffersWallpaperAndShare() throws IOException {
        shadowOf(app).grantPermissions(STORAGE);
        Photogallery_1613664817_3dfa5ede25_Content detail = detail(2, null).get();
        View photo = page(detail, 2).findViewById(R.id.photo);

        // On the photo's long-press menu, group 1 is the wallpaper item and group 3 is share.
        detail.onContextItemSelected(contextItem(photo, 1));
        wallpaperCopy(shadowOf(detail).getNextStartedActivity(), "photo_3.jpg");
        detail.onContextItemSelected(contextItem(photo, 3));
        chosen(shadowOf(detail).getNextStartedActivity(), Intent.ACTION_SEND);
    }

    @Test
    public void detailWallpaperExplainsThePermissionFirstWhenAsked() throws IOException {
        Photogallery_1613664817_3dfa5ede25_Content detail = detail(0, null).get();
        // Makes the system ask for a rationale, so the screen shows an explaining dialog before it
        // requests the permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        assertTrue(shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the dialog makes the permission request, with code 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, shadowOf(detail).getLastRequestedPermission().requestCode);
        // The grant comes before the result is delivered, so the screen finds the permission held
        // when it goes on to copy the photo.
        shadowOf(app).grantPermissions(STORAGE);
        detail.onRequestPermissionsResult(2, new String[] { STORAGE }, new int[] { PackageManager.PERMISSION_GRANTED });
        wallpaperCopy(shadowOf(detail).getNextStartedActivity(), "photo_1.jpg");
    }
}
