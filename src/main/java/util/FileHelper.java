/*
 * Passes name and existence checks to FileUtils, and formats byte counts in base 1024 with two
 * decimals, using Locale.US so the decimal mark is always a dot.
 */
package util;

import java.util.Locale;

import app.support.FileUtils;

/** File names and sizes for display. */
public class FileHelper {

    public static String getFileName(String path) {
        return FileUtils.getFileName(path);
    }

    public static boolean isFileExists(String path) {
        return FileUtils.isFileExists(path);
    }

    /** A byte count as text: "0B", "512B", "1.50KB", "2.00MB", "1.20GB". */
    public static String formatSize(long size) {
        // Negative sizes also land here: -5 gives "-5B".
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            // Example: 1536 / 1024 = 1.5, shown as "1.50KB".
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
