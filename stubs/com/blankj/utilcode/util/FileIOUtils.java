// Stand-in for AndroidUtilCode's FileIOUtils (AAR, not served here): readFile2String(path) = the text of the
// file at path (UTF-8), null when it can't be read.
package com.blankj.utilcode.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class FileIOUtils {
    private FileIOUtils() {
    }

    public static String readFile2String(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
