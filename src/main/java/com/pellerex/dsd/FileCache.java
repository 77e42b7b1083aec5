/*
 * Chooses the folder once, in the constructor, and creates it if it is missing. getFileWithOutHash
 * only builds File paths under that folder and creates no files.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folder for cache and log files: DSD on the external storage when it is mounted (so a
 * mail app can attach the log), else the app's cache folder.
 */
public class FileCache {

    private File cacheDir;

    public FileCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), "DSD");
        } else {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            // mkdirs also creates any missing parent folders.
            cacheDir.mkdirs();
        }
    }

    /** The file of that name in the folder, the name used as it is. */
    public File getFileWithOutHash(String name) {
        // Example: "log.txt" maps to DSD/log.txt on mounted external storage; the file itself may
        // not exist yet.
        return new File(cacheDir, name);
    }
}
