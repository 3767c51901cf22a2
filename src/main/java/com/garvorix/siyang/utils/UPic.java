package com.garvorix.siyang.utils;

import android.os.Environment;

/**
 * Where the app keeps the pictures it saves.
 */
public class UPic {
    /** The pictures folder, ending with "/"; a file name goes after it. */
    public static final String FILE_PATH_WITHOUT_NAME =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/ralnoren/pic/";
}
