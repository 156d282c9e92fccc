// Part of the stand-in for the app's backend server (see BackendServer): one API call. Its
// parameters are the query, a form body and the top level of a JSON body, merged (the app sends
// each endpoint's values one of these ways); the server's own address in a value is kept as
// "{{server}}", so that stored links survive a restart on another port. user() checks the access
// token the app sends in the "jwttoken" header (TokenInterceptor).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {

    /** An access token is taken for 30 minutes (the app fetches a new one after 29). */
    static final long TOKEN_LIFE_MS = 30 * 60 * 1000L;

    final Store store;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    private final HttpExchange exchange;

    Req(HttpExchange exchange, Store store, String path, String base) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.path = path;
        parseForm(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else {
            parseForm(body);
        }
        params.replaceAll((k, v) -> v.replace(base, BackendServer.SELF));
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The value, or null when absent or empty. */
    String opt(String key) {
        String value = params.get(key);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    String need(String key) throws Fail {
        String value = opt(key);
        if (value == null) {
            throw new Fail(9, key + " is missing");
        }
        return value;
    }

    int integer(String key, int fallback) {
        return (int) Math.round(number(key, fallback));
    }

    double number(String key, double fallback) {
        try {
            return opt(key) == null ? fallback : Double.parseDouble(opt(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The device the app runs on, as its HeaderInterceptor names it. */
    String device(String fallback) {
        String device = header("unique-flag");
        return device != null && !device.isEmpty() ? device : fallback == null ? "" : fallback;
    }

    Store.User user() throws Fail {
        String token = header("jwttoken");
        if (token == null || token.isEmpty()) {
            throw new Fail(3, "Please log in first");
        }
        for (Store.Session session : store.state.sessions) {
            Long issued = session.tokens.get(token);
            if (issued != null) {
                Store.User user = store.user(session.userId);
                if (user != null && BackendServer.now() - issued <= TOKEN_LIFE_MS) {
                    return user;
                }
            }
        }
        throw new Fail(2, "The login has expired");
    }

    Store.User userOrNull() {
        try {
            return user();
        } catch (Fail f) {
            return null;
        }
    }

    /** The given 1-based page (pageno, pagesize) of items. */
    <T> List<T> page(List<T> items) {
        int size = Math.max(1, integer("pagesize", 20));
        int from = Math.max(0, (integer("pageno", 1) - 1) * size);
        return from >= items.size() ? List.of() : items.subList(from, Math.min(items.size(), from + size));
    }

    static JsonObject object(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) keysAndValues[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) keysAndValues[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) keysAndValues[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) keysAndValues[i], v.toString());
            }
        }
        return o;
    }
}
