// Stand-in for the device's media provider (Robolectric has none): MediaStore rows kept in memory, their files on external storage.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered for MediaStore.AUTHORITY by the start and the tests. insert makes an empty file
 * external storage/RELATIVE_PATH (default Pictures)/DISPLAY_NAME (a " (n)" suffix when taken) and a row
 * with _id and _data; openFile opens the row's file; query, update and delete act on the image row
 * named by the uri's id or by selection "_id=?", else on all image rows.
 */
public class MediaStoreProvider extends ContentProvider {
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String relativePath = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File dir = new File(Environment.getExternalStorageDirectory(),
                relativePath != null ? relativePath : Environment.DIRECTORY_PICTURES);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File file = new File(dir, name);
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, base + " (" + n + ")" + extension);
        }
        try {
            dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        long id = ++lastId;
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<ContentValues> found = select(uri, null, null);
        if (found.isEmpty()) {
            throw new FileNotFoundException("No media row for " + uri);
        }
        File file = new File(found.get(0).getAsString(MediaStore.MediaColumns.DATA));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : select(uri, selection, selectionArgs)) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        for (ContentValues row : found) {
            row.putAll(values);
        }
        return found.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        for (ContentValues row : found) {
            rows.remove(row.getAsLong(MediaStore.MediaColumns._ID));
            new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        }
        return found.size();
    }

    @Override
    public synchronized String getType(Uri uri) {
        List<ContentValues> found = select(uri, null, null);
        return found.isEmpty() ? null : found.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    /**
     * The rows named by the uri's trailing id or by "_id=?", else all rows; only images are kept,
     * so other tables (thumbnails, video, audio) have none.
     */
    private List<ContentValues> select(Uri uri, String selection, String[] selectionArgs) {
        String id = uri.getLastPathSegment();
        if (!uri.getPath().contains("/images/media")) {
            return new ArrayList<>();
        } else if ("_id=?".equals(selection)) {
            id = selectionArgs[0];
        } else if (id == null || !id.matches("\\d+")) {
            return new ArrayList<>(rows.values());
        }
        List<ContentValues> found = new ArrayList<>();
        ContentValues row = rows.get(Long.parseLong(id));
        if (row != null) {
            found.add(row);
        }
        return found;
    }
}
