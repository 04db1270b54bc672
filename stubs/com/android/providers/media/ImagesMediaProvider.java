package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's legacy images media store, registered under the authority "media" by
 * the start and the tests. It keeps the rows it is given, accepts the _data column as Android did
 * for apps targeting SDK 28 and lower, answers a query by _data and gives content URIs with the row
 * id.
 */
public class ImagesMediaProvider extends ContentProvider {
    private final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
        return ContentUris.withAppendedId(uri, paths.size());
    }

    /**
     * Answers a row's URI, or the one selection the app makes, "_data=?", with the _id and _data of
     * each match.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] { BaseColumns._ID, MediaStore.MediaColumns.DATA });
        long id = uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
        for (int i = 0; i < paths.size(); i++) {
            if (id == -1 ? paths.get(i).equals(selectionArgs[0]) : id == i + 1) {
                cursor.addRow(new Object[] { i + 1, paths.get(i) });
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
