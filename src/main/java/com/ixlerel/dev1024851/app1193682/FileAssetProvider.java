/*
 * Read-only content provider that serves files from the app's assets; the URI path without its
 * leading slash is the asset name. openAssetFile and openTypedAssetFile open the asset through
 * AssetManager, query reports its name and size, and getType calls every URI image/jpeg. insert,
 * update and delete change nothing.
 */
package com.ixlerel.dev1024851.app1193682;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	private AssetManager assetManager;

	@Override
	public boolean onCreate() {
		assetManager = getContext().getAssets();
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {

		// E.g. the path /images/a.jpg becomes the asset name images/a.jpg.
		String assetPath = uri.getPath().substring(1);

		if (assetPath != null) {
			try {
				// openFd throws IOException for a missing asset or one stored compressed in the
				// package; either case ends in the FileNotFoundException below.
				return assetManager.openFd(assetPath);
			} catch (IOException ex) {
			}
		}

		throw new FileNotFoundException(buildErrorMessage(uri));
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
		// Same lookup as openAssetFile; the MIME filter and the options are ignored.
		String assetPath = uri.getPath().substring(1);

		if (assetPath != null) {
			try {
				return assetManager.openFd(assetPath);
			} catch (IOException ex) {
			}
		}

		throw new FileNotFoundException(buildErrorMessage(uri));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Stays 0 when the asset cannot be opened, and a size of 0 makes the cursor leave out the
		// SIZE column.
		long fileSize = 0;
		String fileName = uri.getPath().substring(1);
		if (fileName != null) {
			try {
				AssetFileDescriptor fd = assetManager.openFd(fileName);
				if (fd != null) {
					fileSize = fd.getLength();
					try {
						// Only the length is needed, so the descriptor is closed at once.
						fd.close();
					} catch (IOException e) {
						//Ignore exception.
					}
				}
			} catch (IOException e) {
				//Could not open fd, file size stays 0.
			}
		}

		String[] cols;
		if (fileSize == 0) {
			cols = new String[] { OpenableColumns.DISPLAY_NAME,
					MediaStore.MediaColumns.MIME_TYPE,
					MediaStore.MediaColumns.DATA };
		} else {
			cols = new String[] { OpenableColumns.DISPLAY_NAME,
					OpenableColumns.SIZE,
					MediaStore.MediaColumns.MIME_TYPE,
					MediaStore.MediaColumns.DATA };
		}
		MatrixCursor cursor = new MatrixCursor(cols);

		if (fileSize == 0) {
			// The display name and DATA both hold the last path segment; projection, selection and
			// sort order are ignored, so the cursor always has exactly one row.
			cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
		} else {
			cursor.addRow(new Object[] { uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment() });
		}

		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		// The same type for every URI, whatever the asset holds.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String whereClause, String[] whereArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	/**
	 * Formats the unable_to_open_file string with the URI.
	 */
	private static String buildErrorMessage(Uri uri) {
		return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}
}
