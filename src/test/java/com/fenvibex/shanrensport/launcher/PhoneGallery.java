/*
 * A content provider that stands in for Android's media authority, holding the phone's gallery as
 * rows of one in-memory SQLite table. add registers a new instance under MediaStore.AUTHORITY,
 * then inserts one row per file through the content resolver, which is the same path the app's own
 * queries read from. Only URIs whose path ends in /images/media reach the table; any other URI
 * gets null or 0.
 */
package com.fenvibex.shanrensport.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.android.controller.ContentProviderController;

import java.io.File;

/**
 * Stands in for Android's media provider (MediaStore, authority "media"), which Robolectric lacks:
 * the phone's gallery of pictures, a row each (path, name, type, size, dates) in its own SQLite
 * table, that queries of MediaStore.Images.Media.EXTERNAL_CONTENT_URI read and inserts add to.
 */
public class PhoneGallery extends ContentProvider {

    private static final String TABLE = "images";
    private SQLiteDatabase mDb;

    /** puts the pictures (files of this computer) into the phone's gallery, as a phone keeps the photos it has */
    static void add(Context context, String... files) {
        // Each call builds a fresh provider whose onCreate makes a new empty table. The
        // registration must come before the inserts below, which the resolver sends to this
        // authority.
        ContentProviderController.of(new PhoneGallery()).create(MediaStore.AUTHORITY);
        for (String name : files) {
            File file = new File(name.trim()).getAbsoluteFile();
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, file.getPath());
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            // The extension is lowercased before the MIME look-up, so IMG_1.JPG gives jpg and then
            // image/jpeg.
            row.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase()));
            row.put(MediaStore.MediaColumns.SIZE, file.length());
            // MediaStore keeps both dates in seconds, so the millisecond clock values are divided
            // by 1000.
            row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, which lasts only as long as this provider
        // instance.
        mDb = SQLiteDatabase.create(null);
        // The column names are the MediaStore.MediaColumns values that add puts, plus the _id key.
        mDb.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    /**
     * EXTERNAL_CONTENT_URI, whose path is /external/images/media, matches; an item URI such as
     * .../images/media/3 does not.
     */
    private static boolean images(Uri uri) {
        return uri.getPath().endsWith("/images/media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return images(uri) ? mDb.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder) : null;
    }

    @Override
    public String getType(Uri uri) {
        return images(uri) ? "vnd.android.cursor.dir/image" : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns the collection URI with the new row id appended; AUTOINCREMENT makes the first
        // one .../images/media/1.
        return images(uri) ? ContentUris.withAppendedId(uri, mDb.insert(TABLE, null, values)) : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return images(uri) ? mDb.delete(TABLE, selection, selectionArgs) : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return images(uri) ? mDb.update(TABLE, values, selection, selectionArgs) : 0;
    }
}
