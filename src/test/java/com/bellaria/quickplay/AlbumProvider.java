/*
 * A ContentProvider registered under MediaStore's authority for Robolectric runs. onCreate writes
 * a JPEG and fills one row keyed by column name. Both query paths answer from that row, and the
 * Bundle path first turns away pages past the first. openFile serves the written file. install()
 * must run before the app queries the album.
 */
package com.bellaria.quickplay;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's album, as the host's MediaStore (authority "media"): one small picture, a
 * solid-colour JPEG made at run time in DCIM/Camera. Every query gets it as its one row, in the
 * columns asked for (those that PictureSelector's loaders read); a page past the first is empty.
 * The picture opens read-only, whatever the mode.
 */
public class AlbumProvider extends ContentProvider {
    /** The picture's content uri, as a picker hands it to the app. */
    public static final Uri PICTURE = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    /**
     * Maps column name to value in insertion order; that order also sets the column order when a
     * query names no projection.
     */
    private final Map<String, Object> row = new LinkedHashMap<>();
    private File file;

    /** Puts the album in place; Robolectric forgets providers after each run. */
    public static void install() {
        Robolectric.setupContentProvider(AlbumProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // The parent folders are made first so the JPEG can be written into DCIM/Camera.
        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_0001.jpg");
        file.getParentFile().mkdirs();
        // 320 by 240 matches the WIDTH and HEIGHT put in the row below.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(70, 150, 220));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A write failure stops provider creation, so no test runs against a missing file.
            throw new IllegalStateException(e);
        }
        row.put(MediaStore.MediaColumns._ID, 1L);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        row.put(MediaStore.MediaColumns.WIDTH, 320);
        row.put(MediaStore.MediaColumns.HEIGHT, 240);
        row.put(MediaStore.MediaColumns.DURATION, 0L);
        // Read after the stream is closed, so the size counts the whole JPEG.
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.BUCKET_ID, 1L);
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // MediaStore dates are in seconds: 5_000 ms of lastModified becomes 5.
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.ORIENTATION, 0);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
        String limit = queryArgs == null ? null : queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        // Example: a limit of "60 offset 0" gets the picture, while "60 offset 60" gets an empty
        // cursor with the same columns, so a paged loader stops after one page.
        if (limit != null && !limit.endsWith(" offset 0")) {
            return new MatrixCursor(projection != null ? projection : row.keySet().toArray(new String[0]));
        }
        // The base ContentProvider passes this on to the five-argument query below, which ignores
        // selection and sort.
        return super.query(uri, projection, queryArgs, signal);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A column missing from the row comes back as null in the cursor.
        String[] columns = projection != null ? projection : row.keySet().toArray(new String[0]);
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(values);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored: even a request to write gets a read-only descriptor.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /**
     * Inserts, deletes and updates change nothing and report that nothing changed.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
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
