// Stand-in for ObjectBox's BoxStoreBuilder under its obfuscated name (lc.f_2): new f_2(model),
// p(info) = entity, b(context) = androidContext, e() = build. The store lives in
// files/objectbox/objectbox, the library's default folder; every entity must be in the model
// under its id.
package lc;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class f_2 {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private Context context;

    public f_2(byte[] model) {
        this.model = model;
    }

    public void p(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public f_2 b(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public BoxStore e() {
        if (context == null) {
            throw new IllegalStateException("Call b(context) (androidContext) before e() (build)");
        }
        JsonObject parsed = JsonParser.parseString(new String(model, StandardCharsets.UTF_8)).getAsJsonObject();
        for (EntityInfo<?> info : entities) {
            boolean found = false;
            for (JsonElement entity : parsed.getAsJsonArray("entities")) {
                JsonObject e = entity.getAsJsonObject();
                found |= info.Y0().equals(e.get("name").getAsString()) && e.has("id") && info.C() == e.get("id").getAsInt();
            }
            if (!found) {
                throw new IllegalStateException("Entity " + info.Y0() + " (id " + info.C() + ") is not in the model");
            }
        }
        return new BoxStore(new File(context.getFilesDir(), "objectbox/objectbox"), entities);
    }
}
