/*
 * Part of the EasyPhotos stand-in (com.huantansheng.easyphotos): a window-less activity that opens
 * Android's own image picker and answers its caller with the picked photos (at most the count
 * asked) under EasyPhotos.RESULT_PHOTOS. It must be declared in the app's manifest.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_COUNT = "easyPhotosCount";

    private int mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCount = Math.max(1, getIntent().getIntExtra(EXTRA_COUNT, 1));
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mCount > 1);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && photos.size() < mCount; i++) {
                    photos.add(toPhoto(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                photos.add(toPhoto(data.getData()));
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        finish();
    }

    private Photo toPhoto(Uri uri) {
        String name = uri.getLastPathSegment();
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : null;
        long size = 0;
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (column >= 0) {
                    name = cursor.getString(column);
                }
                column = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (column >= 0) {
                    size = cursor.getLong(column);
                }
                column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0 && path == null) {
                    path = cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // A provider that cannot be queried still gives the Uri itself.
        }
        return new Photo(name, uri, path, getContentResolver().getType(uri), size);
    }
}
