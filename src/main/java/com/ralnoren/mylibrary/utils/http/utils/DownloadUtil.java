package com.ralnoren.mylibrary.utils.http.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Where downloads are saved.
 */
public class DownloadUtil {
    /** Makes the folder under external storage when missing and returns its path. */
    public static String isExistDir(String saveDir) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return dir.getAbsolutePath();
    }
}
