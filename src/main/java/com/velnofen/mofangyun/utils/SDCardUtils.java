package com.velnofen.mofangyun.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders on external storage; each path is created when asked for and ends with a separator.
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * &lt;external storage&gt;/&lt;dirName&gt;/
     */
    public static String getPath(String dirName) {
        return makeDir(Environment.getExternalStorageDirectory() + File.separator + dirName + File.separator);
    }

    /**
     * &lt;external storage&gt;/magicCloud/resource/, where cropped pictures are saved.
     */
    public static String getResourcePath() {
        return getPath("magicCloud" + File.separator + "resource");
    }

    private static String makeDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
