/*
 * Serves as a ContentProvider for media Uris in tests. rows and files are kept parallel by index.
 * add numbers each new row and registers stream suppliers with ShadowContentResolver, so opening
 * the row's Uri for reading or writing opens its file. insert derives a file name and calls add.
 * query returns the _ID of matching rows, newest first. delete removes a row and its file entry
 * together but leaves the file on disk, while update and getType change nothing.
 */
package com.g8z.rm1.dvp7;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * The device's media library, for the tests and the start runner: each row is a file; queries list
 * the newest first. Rows that the app inserts are written to {@link #dir} (the cache dir if unset).
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Index i of rows and index i of files describe the same row; insert, add and delete keep them
     * in step.
     */
    public final List<Uri> rows = new ArrayList<>();
    public final List<File> files = new ArrayList<>();
    /**
     * Public so a test can pick where inserted files go before the app inserts.
     */
    public File dir;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values == null ? null : values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        // The number is the row count plus one and the display name is appended: the third insert
        // named "a.jpg" becomes "media_3_a.jpg", and one with no name becomes "media_3".
        String file = "media_" + (rows.size() + 1) + (name == null ? "" : "_" + name);
        return add(uri, new File(dir != null ? dir : getContext().getCacheDir(), file));
    }

    /** A new row of the collection whose content is the file, read and written through the resolver's streams. */
    public Uri add(Uri collection, File file) {
        // The id is taken before the row is added, so the first row ends in /1 and the second in
        // /2.
        Uri row = ContentUris.withAppendedId(collection, rows.size() + 1);
        rows.add(row);
        files.add(file);
        ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
        // The supplier runs on each open, so every write opens a new FileOutputStream, which
        // replaces the file's content. The IOException is wrapped because the supplier cannot
        // throw a checked exception.
        resolver.registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerInputStreamSupplier(row, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return row;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
        // Walking the list backwards is what puts the newest row first.
        for (int i = rows.size() - 1; i >= 0; i--) {
            // A prefix test on the string forms, so a collection Uri matches all of its rows and a
            // row Uri matches itself.
            if (rows.get(i).toString().startsWith(uri.toString())) {
                // Only the _ID column is filled, parsed back from the row's Uri.
                cursor.addRow(new Object[]{ContentUris.parseId(rows.get(i))});
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Reports one row changed without storing anything.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Uri equality decides the match; an unknown Uri deletes nothing and returns 0.
        int i = rows.indexOf(uri);
        if (i < 0) return 0;
        rows.remove(i);
        files.remove(i);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
