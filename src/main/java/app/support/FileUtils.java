/*
 * Wraps java.io.File operations behind string-path entry points that all go through getFile, which
 * turns a null or empty path into a null File, so each helper needs only one null check. Size and
 * delete walk directory trees recursively. Writes create missing parent directories first, and
 * reads decode the whole file as UTF-8. getFilePath returns the path of a file: Uri directly and
 * copies any other Uri through the ContentResolver into the application cache directory. Many
 * public methods are plain aliases of another one.
 */
package app.support;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.main.LabelApp2;

import util.FileHelper;

/**
 * File helpers. Paths may be null or empty: queries then answer false, 0 or "", and changes do
 * nothing.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static File getFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isFileExists(String path) {
        return isFileExists(getFile(path));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    public static boolean isFile(String path) {
        File file = getFile(path);
        return file != null && file.isFile();
    }

    public static boolean isReadableDirectory(File dir) {
        return dir != null && dir.isDirectory() && dir.canRead();
    }

    /** The directory at the path, or null when the path is empty. */
    public static File asDirectory(String path) {
        return getFile(path);
    }

    public static String getAbsolutePath(File file) {
        if (file == null) {
            return "";
        }
        // A directory's path ends with a separator: callers append a file name to it
        // (CoreConstants.Path.DOWNLOAD + name).
        return file.isDirectory() ? file.getAbsolutePath() + File.separator : file.getAbsolutePath();
    }

    /** The last segment of a path or URL, without any query string. */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Cutting at the first '?' before looking for the last '/' keeps a slash inside the query
        // from being taken as the segment boundary: "a/b/c.png?x=y/z" gives "c.png".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // Without any '/', lastIndexOf gives -1, so the whole string comes back: "c.png" stays
        // "c.png". A path ending in '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The extension after the last dot, without the dot; "" when there is none. */
    public static String getFileExtension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        // Only the last dot counts: "backup.tar.gz" gives "gz", ".nomedia" gives "nomedia" and
        // "notes." gives "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static long getLastModified(String path) {
        File file = getFile(path);
        return file == null ? 0 : file.lastModified();
    }

    /** Size of a file, or of everything under a directory, in bytes. */
    public static long getSize(String path) {
        return getDirSize(getFile(path));
    }

    /**
     * Walks the tree depth first and adds File.length() of every regular file. A directory whose
     * listFiles returns null, for instance because it can't be read, adds 0 instead of failing the
     * total. A missing path is also 0, so callers can't tell it from an empty file.
     */
    public static long getDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /** The file's size as text, e.g. "512B", "1.50KB", "2.00MB". */
    public static String getFileSizeText(File file) {
        return FileHelper.formatSize(file == null ? 0 : file.length());
    }

    public static List<File> listFiles(String dir) {
        File file = getFile(dir);
        // listFiles is null for a regular file or an unreadable directory; that case and a null
        // path both yield an empty list, which the caller may modify.
        File[] children = file == null ? null : file.listFiles();
        return children == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(children));
    }

    public static boolean createOrExistsDir(String dir) {
        return ensureDirectory(getFile(dir));
    }

    public static boolean ensureDirectory(String dir) {
        return ensureDirectory(getFile(dir));
    }

    public static boolean ensureDirectory(File dir) {
        // True when a directory is there afterwards: an existing directory passes unchanged, an
        // existing regular file at that path fails, and otherwise mkdirs creates it together with
        // any missing parents.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean deleteFile(String path) {
        return deleteFile(getFile(path));
    }

    /** Deletes a file, or a directory with everything under it. */
    public static boolean deleteFile(File file) {
        // A null or already missing file counts as deleted, so deleting the same path twice
        // returns true both times.
        if (file == null || !file.exists()) {
            return true;
        }
        // Children go first because File.delete refuses a non-empty directory. Their own results
        // are not checked, so one child that stays behind makes the final delete of the directory
        // return false. For a plain file, listFiles is null and the loop is skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    public static boolean remove(String path) {
        return deleteFile(path);
    }

    /** Renames the file inside its own directory. */
    public static boolean rename(File file, String newName) {
        if (file == null || !file.exists() || TextUtils.isEmpty(newName)) {
            return false;
        }
        // Renaming a file to its current name succeeds without touching the disk.
        if (newName.equals(file.getName())) {
            return true;
        }
        File target = new File(file.getParent(), newName);
        // An existing target makes the rename fail instead of being replaced; otherwise the result
        // is whatever File.renameTo reports.
        return !target.exists() && file.renameTo(target);
    }

    public static boolean writeFile(String path, byte[] bytes) {
        return writeBytes(path, bytes);
    }

    /** Writes the bytes to the path, replacing the file and creating its directory. */
    public static boolean writeBytes(String path, byte[] bytes) {
        File file = getFile(path);
        if (file == null || bytes == null) {
            return false;
        }
        File parent = file.getParentFile();
        // A bare file name has no parent part and skips directory creation; a parent path that
        // exists as a regular file stops the write.
        if (parent != null && !ensureDirectory(parent)) {
            return false;
        }
        // FileOutputStream truncates an existing file, so the old content is replaced, not
        // appended to. An IOException is printed and reported as false.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String readFileToString(String path) {
        File file = getFile(path);
        // Directories, missing files and read errors all give null here rather than an empty
        // string.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readText(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readFileAsText(String path) {
        return readFileToString(path);
    }

    /** The file path of a file: URI; a content: URI is copied into the cache directory first. */
    public static String getPathFromUri(Uri uri) {
        return getFilePath(uri, null);
    }

    /**
     * The file path of a file: URI; a content: URI is copied into the cache directory under its
     * last path segment, with the suffix added when the name lacks it. Null when it can't be read.
     */
    public static String getFilePath(Uri uri, String suffix) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = LabelApp2.getAppContext();
        // The last path segment goes through getFileName, which keeps only the text after its last
        // '/' and before its first '?'. When that leaves nothing, the current time in milliseconds
        // becomes the name.
        String name = getFileName(uri.getLastPathSegment());
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        // Example: the name "scan" with suffix "pdf" or ".pdf" becomes "scan.pdf", and "scan.pdf"
        // is kept as it is.
        if (!TextUtils.isEmpty(suffix) && !name.endsWith(suffix)) {
            name = name + (suffix.startsWith(".") ? "" : ".") + suffix;
        }
        // An existing cache file with the same name is overwritten, so two URIs with the same last
        // segment end up at one copy path.
        File target = new File(context.getCacheDir(), name);
        // try-with-resources closes both streams, even on the early null return. A
        // SecurityException from a URI without read permission is handled like an IOException.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads to the end of the stream into memory and decodes everything as UTF-8 in one step, so a
     * multi-byte character split across two buffer reads is still decoded correctly.
     */
    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
