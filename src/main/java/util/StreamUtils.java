/*
 * Copies an input stream into a file, first creating any missing parent folders, and closes the
 * stream on every path.
 */
package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream copies. */
public class StreamUtils {

    /** Writes the stream to the path, replacing the file and creating its folder; closes the stream. */
    public static boolean writeFile(String path, InputStream in) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // If the folder can't be made, the stream is closed and false is returned, with nothing
        // written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            in.close();
            return false;
        }
        // FileOutputStream replaces an existing file; both streams close even when a read or write
        // throws, and that IOException reaches the caller.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = input.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        return true;
    }
}
