package com.fenvibex.shanrensport.helper;

import java.io.File;

/**
 * Deletes cached files.
 */
public final class CacheDataManager {

    private CacheDataManager() {}

    /** deletes the file, or the folder with all it holds; true when it is gone */
    public static boolean deleteDir(File file) {
        if (file == null) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
