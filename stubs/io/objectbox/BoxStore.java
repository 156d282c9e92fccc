// Stand-in for ObjectBox (io.objectbox:objectbox-java, needs a native library): BoxStore, kept as
// one JSON file per entity (<dbName>.json: the next id and the objects by id) in the store's folder
// under the app's files, rewritten on every change. f(entityClass) = boxFor.
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lc.a_2;

public class BoxStore {
    private final File directory;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, a_2<?>> boxes = new HashMap<>();
    private final Map<String, JsonObject> tables = new HashMap<>();
    private final Gson gson = new Gson();

    /**
     * ObjectBox builds a BoxStore only through its generated builder. Here the folder and the
     * entity list are passed in directly, and the folder is created at once.
     */
    public BoxStore(File directory, List<EntityInfo<?>> entityInfos) {
        this.directory = directory;
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Could not create the store folder " + directory);
        }
        for (EntityInfo<?> info : entityInfos) {
            entities.put(info.r(), info);
        }
    }

    public File getDirectory() {
        return directory;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> a_2<T> f(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return (a_2<T>) boxes.computeIfAbsent(entityClass, c -> new a_2<>(this, info));
    }

    /** Stores the values under id, or under the next free id when id is 0; returns the id. */
    public synchronized long put(EntityInfo<?> info, long id, JsonObject values) {
        JsonObject table = table(info);
        long next = table.get("nextId").getAsLong();
        if (id == 0) {
            id = next;
        }
        table.addProperty("nextId", Math.max(next, id + 1));
        values.addProperty(info.T().name, id);
        table.getAsJsonObject("rows").add(String.valueOf(id), values);
        save(info, table);
        return id;
    }

    public synchronized boolean remove(EntityInfo<?> info, long id) {
        JsonObject table = table(info);
        if (table.getAsJsonObject("rows").remove(String.valueOf(id)) == null) {
            return false;
        }
        save(info, table);
        return true;
    }

    /** The stored values of every object, in ascending id order. */
    public synchronized List<JsonObject> rows(EntityInfo<?> info) {
        List<Map.Entry<String, com.google.gson.JsonElement>> entries = new ArrayList<>(table(info).getAsJsonObject("rows").entrySet());
        entries.sort((a, b) -> Long.compare(Long.parseLong(a.getKey()), Long.parseLong(b.getKey())));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, com.google.gson.JsonElement> entry : entries) {
            rows.add(entry.getValue().getAsJsonObject().deepCopy());
        }
        return rows;
    }

    /** A new object of the entity (made through its no-argument constructor) with the stored values. */
    public <T> T read(EntityInfo<T> info, JsonObject row) {
        return gson.fromJson(row, info.r());
    }

    private JsonObject table(EntityInfo<?> info) {
        JsonObject table = tables.get(info.f1());
        if (table == null) {
            File file = new File(directory, info.f1() + ".json");
            try {
                table = file.isFile() ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject() : null;
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
            if (table == null) {
                table = new JsonObject();
                table.addProperty("nextId", 1L);
                table.add("rows", new JsonObject());
            }
            tables.put(info.f1(), table);
        }
        return table;
    }

    private void save(EntityInfo<?> info, JsonObject table) {
        File file = new File(directory, info.f1() + ".json");
        File tmp = new File(directory, info.f1() + ".json.tmp");
        try {
            Files.write(tmp.toPath(), gson.toJson(table).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
    }
}
