package com.fenvibex.shanrensport.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huantansheng.easyphotos.EasyPhotos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photos: picking, shrinking for upload, joining two images and saving images to files.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1080;

    /** opens the photo picker for up to count photos; the result comes to onActivityResult */
    public static void goSelectPhoto(Activity activity, int requestCode, int count) {
        EasyPhotos.createAlbum(activity, false, false, GlideEngine.getInstance())
                .setCount(count)
                .start(requestCode);
    }

    /** a JPEG copy of the image at most 1080 px a side, for upload; its path (the original's when it can't be read) */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(CacheUtils.getSaveDir("img_upload"), new File(path).getName() + ".jpg");
        return save(bitmap, out, Bitmap.CompressFormat.JPEG, 80) ? out.getAbsolutePath() : path;
    }

    /** the second image below the first, as wide as the wider one */
    public static Bitmap addBitmap4(Context context, Bitmap first, Bitmap second) {
        int width = Math.max(first.getWidth(), second.getWidth());
        Bitmap result = Bitmap.createBitmap(width, first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /** saves the share image of a track (named by its start time); its path, or null */
    public static String saveBitmap(Bitmap bitmap, int name) {
        File file = new File(CacheUtils.getSaveDir("img_share"), name + ".png");
        return savePNG(bitmap, file) ? file.getAbsolutePath() : null;
    }

    public static boolean savePNG(Bitmap bitmap, File file) {
        return save(bitmap, file, Bitmap.CompressFormat.PNG, 100);
    }

    public static boolean saveToSDCard(Bitmap bitmap, File file) {
        return savePNG(bitmap, file);
    }

    private static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            LogUtil.e("save image failed: " + e);
            return false;
        }
    }

    /** shows the image file; fresh reads it again rather than from Glide's caches */
    public static void fileImageToGlideLoad(Context context, ImageView imageView, File file, boolean fresh) {
        Glide.with(context).load(file)
                .skipMemoryCache(fresh)
                .diskCacheStrategy(fresh ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }
}
