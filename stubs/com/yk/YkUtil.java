// Stand-in for the printer vendor SDK's file helper (vendor SDK, not served): reads a firmware file.
package com.yk;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class YkUtil {

    public static byte[] readFileByBytes(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }
}
