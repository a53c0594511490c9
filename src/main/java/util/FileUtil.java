/*
 * File-system helpers: the path of the public Download folder, and creation of a directory.
 */
package util;

import android.os.Environment;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** The public Download folder, where downloads go. */
    public static String downloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public static void ensureDirectory(String path) {
        // The result of mkdirs is ignored, so to the caller an existing folder and a failed
        // creation look the same.
        new File(path).mkdirs();
    }
}
