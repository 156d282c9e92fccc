/*
 * Reads whole text files and writes JSON strings into a fixed cache subdirectory. Both methods
 * return null on a missing file or an I/O error instead of throwing.
 */
package app.temp;

import app.support.FileUtils;
import app.support.StoragePaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * 暂时保存json内容的文件读写工具
 */
public class TempJsonStore {

    /**
     * Computed once when the class loads, so the directory stays the same for the whole process.
     */
    public static final String TEMP_JSON_DIR = StoragePaths.getExternalCacheDir2() + "/label_temp_json";

    /**
     * 读取文本文件内容
     *
     * @param path 文件路径
     */
    public static String readTextFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            // readLine strips line terminators, so a file holding the lines "a" and "b" comes back
            // as "ab". This suits JSON, where a line break can only be whitespace.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String writeJsonFile(String json, String fileName) {
        StringBuilder fileNameBuilder = new StringBuilder(fileName);
        // Adds ".json" only when it is missing, so "label" and "label.json" name the same file. An
        // existing file of that name is overwritten.
        if(!fileName.endsWith(".json")) {
            fileNameBuilder.append(".json");
        }

        FileUtils.ensureDirectory(TEMP_JSON_DIR);
        String fileNameWithExtension = fileNameBuilder.toString();
        File file = new File(TEMP_JSON_DIR, fileNameWithExtension);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(json.getBytes());
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
