// Stand-in for DevUtils' plain-Java FileUtils (AAR, not served here): z0(path) = the file name (the part after
// the last separator; obfuscated, real name not confirmed), isFileExists(path).
package dev.utils.common;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static String z0(String path) {
        if (path == null) return null;
        int i = path.lastIndexOf(File.separatorChar);
        return i < 0 ? path : path.substring(i + 1);
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
