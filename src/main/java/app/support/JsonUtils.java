/*
 * Every reader funnels into read(), which hands the text and a reflected Type to one shared Gson
 * instance. The list readers build that Type with TypeToken.getParameterized so the element class
 * survives erasure. fromJson, toBean and parseObject make the same call, as do parseList and its
 * three aliases.
 */
package app.support;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON over Gson. Reading empty or malformed text gives null.
 */
public class JsonUtils {

    private static final JsonUtils INSTANCE = new JsonUtils();
    private static final Gson GSON = new Gson();

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return read(json, clazz);
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        return read(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return read(json, clazz);
    }

    /** A JSON array as a list of clazz. */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // For a bean class the Type is ArrayList<Bean>, so each element is built as that bean
        // rather than as a generic map.
        return read(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    /** A JSON array of arrays (rows of cells) as nested lists of clazz. */
    public static <T> ArrayList<ArrayList<T>> toNestedList(String json, Class<T> clazz) {
        Type row = TypeToken.getParameterized(ArrayList.class, clazz).getType();
        // Example: "[[1,2],[3]]" with Integer.class gives [[1, 2], [3]].
        return read(json, TypeToken.getParameterized(ArrayList.class, row).getType());
    }

    private static <T> T read(String json, Type type) {
        // Null and "" give null before Gson is asked. Malformed text is printed and also gives
        // null, so callers can't tell it from empty input.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
