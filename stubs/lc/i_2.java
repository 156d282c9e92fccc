// Stand-in for ObjectBox's ModelBuilder under its obfuscated name (lc.i_2): e(name) = entity,
// f/g/h(id, uid) = lastEntityId/lastIndexId/lastRelationId, c() = build (the model as JSON bytes
// here). Entity builder b_2: i = id, j = lastPropertyId, h = flags, k(name, type) = property,
// e() = entityDone; property builder a_2: i = id, g = flags.
package lc;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * An entity reaches the model only when its builder's e() is called. k appends the property object
 * at once, so the returned property builder edits it in place. f, g and h store last-id objects at
 * the top level, and c writes the whole tree as UTF-8 JSON.
 */
public class i_2 {
    private final JsonObject model = new JsonObject();
    private final JsonArray entities = new JsonArray();

    public i_2() {
        model.add("entities", entities);
    }

    public b_2 e(String name) {
        return new b_2(name);
    }

    public i_2 f(int id, long uid) {
        return last("lastEntity", id, uid);
    }

    public i_2 g(int id, long uid) {
        return last("lastIndex", id, uid);
    }

    public i_2 h(int id, long uid) {
        return last("lastRelation", id, uid);
    }

    public byte[] c() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    private i_2 last(String key, int id, long uid) {
        model.add(key, idUid(id, uid));
        return this;
    }

    static JsonObject idUid(int id, long uid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("uid", uid);
        return o;
    }

    public final class b_2 {
        private final JsonObject entity = new JsonObject();
        private final JsonArray properties = new JsonArray();

        b_2(String name) {
            entity.addProperty("name", name);
            entity.add("properties", properties);
        }

        public b_2 i(int id, long uid) {
            entity.addProperty("id", id);
            entity.addProperty("uid", uid);
            return this;
        }

        public b_2 j(int id, long uid) {
            entity.add("lastProperty", idUid(id, uid));
            return this;
        }

        public b_2 h(int flags) {
            entity.addProperty("flags", flags);
            return this;
        }

        public a_2 k(String name, int type) {
            JsonObject property = new JsonObject();
            property.addProperty("name", name);
            property.addProperty("type", type);
            properties.add(property);
            return new a_2(property);
        }

        public i_2 e() {
            entities.add(entity);
            return i_2.this;
        }
    }

    public static final class a_2 {
        private final JsonObject property;

        a_2(JsonObject property) {
            this.property = property;
        }

        public a_2 i(int id, long uid) {
            property.addProperty("id", id);
            property.addProperty("uid", uid);
            return this;
        }

        public a_2 g(int flags) {
            property.addProperty("flags", flags);
            return this;
        }
    }
}
