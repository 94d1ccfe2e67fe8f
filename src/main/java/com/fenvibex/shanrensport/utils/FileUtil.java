package com.fenvibex.shanrensport.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Files: the app's cache folders, the FIT CRC of device packets, and telling the gallery of saved
 * images.
 */
public class FileUtil {

    public static final String SR_IMAGE_DIRECTORY_NAME = "ShanRenSport";
    public static final String STICKER_IMAGE_PREFIX = "sticker_";

    private static final int[] CRC_TABLE = {0x0000, 0xCC01, 0xD801, 0x1400, 0xF001, 0x3C00, 0x2800, 0xE401,
            0xA001, 0x6C00, 0x7800, 0xB401, 0x5000, 0x9C01, 0x8801, 0x4400};

    /** the CRC-16 of the FIT protocol over the bytes, starting from seed */
    public static int fitCRCCheck(int seed, byte[] bytes) {
        int crc = seed;
        for (byte b : bytes) {
            int tmp = CRC_TABLE[crc & 0xF];
            crc = (crc >> 4) & 0x0FFF;
            crc = crc ^ tmp ^ CRC_TABLE[b & 0xF];
            tmp = CRC_TABLE[crc & 0xF];
            crc = (crc >> 4) & 0x0FFF;
            crc = crc ^ tmp ^ CRC_TABLE[(b >> 4) & 0xF];
        }
        return crc;
    }

    /** the base of the app's own folders (the same as CacheUtils uses) */
    public static File getDiskCacheDir(Context context) {
        File base = context.getExternalFilesDir(null);
        return base != null ? base : context.getFilesDir();
    }

    /** the app's folder of that name, made when missing */
    public static File getDiskCacheDirectory(Context context, String name) {
        File dir = new File(getDiskCacheDir(context), name);
        dir.mkdirs();
        return dir;
    }

    public static void updateGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void updatePhotoMedia(File file, Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
