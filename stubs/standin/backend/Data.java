// Part of the stand-in for the app's backend server (see BackendServer): the read-only data (paper
// sizes, templates, materials, fonts, banners, help, problem types, country codes, app versions,
// home functions, printers, firmware) from the JSON files in stubs/standin/backend/data/. They are
// read as class-path resources when the build copies them, else from that folder on disk, found
// from the working directory (Maven's basedir) or from the folder the classes were loaded from;
// they are read again on every call, so an edited file takes effect at once. "{{server}}" in them
// stands for the server's own address.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

final class Data {

    private static final String FOLDER = "stubs/standin/backend/data/";

    private Data() {
    }

    static byte[] bytes(String name) throws IOException {
        try (InputStream in = Data.class.getResourceAsStream("data/" + name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        File file = find(name);
        if (file == null) {
            throw new IOException("no data file " + FOLDER + name);
        }
        return Files.readAllBytes(file.toPath());
    }

    static JsonElement json(String name) throws IOException {
        return JsonParser.parseString(new String(bytes(name), "UTF-8"));
    }

    static JsonObject object(String name) throws IOException {
        return json(name).getAsJsonObject();
    }

    static JsonArray array(String name) throws IOException {
        return json(name).getAsJsonArray();
    }

    private static File find(String name) {
        if (name.contains("..")) {
            return null;
        }
        for (String root : new String[]{System.getProperty("basedir"), System.getProperty("user.dir")}) {
            if (root != null && new File(root, FOLDER + name).isFile()) {
                return new File(root, FOLDER + name);
            }
        }
        try {
            File dir = new File(Data.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (int i = 0; dir != null && i < 5; i++, dir = dir.getParentFile()) {
                if (new File(dir, FOLDER + name).isFile()) {
                    return new File(dir, FOLDER + name);
                }
            }
        } catch (Exception ignored) {
            // no code source: only the paths above
        }
        return null;
    }
}
