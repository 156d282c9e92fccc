// Stand-in for DevUtils' plain-Java file helper under an obfuscated name (ac.w_2): z0(path) = getFileName (the
// part after the last separator), j1(path) = isFileExists.
package ac;

import java.io.File;

public final class w_2 {
    private w_2() {
    }

    public static String z0(String path) {
        if (path == null) return null;
        int i = path.lastIndexOf(File.separatorChar);
        return i < 0 ? path : path.substring(i + 1);
    }

    public static boolean j1(String path) {
        return path != null && new File(path).exists();
    }
}
