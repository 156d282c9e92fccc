// Stand-in for the app's backend server (not to be had): an HTTP server on 127.0.0.1 that serves
// the endpoints the app's Retrofit interfaces call (AppApiService, IAuthApi, PaperApiService,
// PrintApiPrinter, ConnectRepository, the token, captcha and upload-credential URLs) in the
// envelope the app reads ({"head":{"ret":0,"msg":...},"data":...}, ret 0 on success), and does
// their work (AccountRoutes, ContentRoutes), keeping what it is sent in a data dir (Store). The
// same server takes the object-storage uploads of the OSS stand-in (w2.c_2) at /oss/<bucket>/<key>
// and serves each file back at /<key> (CoreConstants.FILE() + key), answers the pings at /, and
// serves the web pages (/h5/...) and the catalogue's pictures and download files (/static/...).
// start(dataDir) sets the setting app.server to its address, which CoreConstants.server() puts in
// place of the fixed hosts. Codes that would go by SMS or e-mail are printed with "[backend] ".
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The setting (a system property) that names the stand-in servers' address. */
    public static final String SETTING = "app.server";
    /** How stored values and data files write the server's own address. */
    static final String SELF = "{{server}}";

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static String base;

    static {
        AccountRoutes.register(ROUTES);
        ContentRoutes.register(ROUTES);
    }

    private BackendServer() {
    }

    /**
     * Starts the server with its state in dataDir (created when absent; a running server is
     * stopped first), sets app.server and returns the address, e.g. "http://127.0.0.1:40123/".
     * The port is the one of the last run when it is free, else any free one.
     */
    public static synchronized String start(File dataDir) throws IOException {
        stop();
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        store = Store.open(dataDir);
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), store.state.port), 0);
        } catch (BindException e) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", BackendServer::handle);
        // The dispatcher thread takes its daemon flag from the thread that starts it, so that a
        // server left running does not keep the JVM alive.
        HttpServer starting = http;
        Thread starter = new Thread(starting::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = http;
        store.state.port = http.getAddress().getPort();
        store.changed();
        store.saveIfChanged();
        base = "http://127.0.0.1:" + store.state.port + "/";
        System.setProperty(SETTING, base);
        log("serving on " + base + ", data in " + dataDir.getAbsolutePath());
        return base;
    }

    /** Stops the server; app.server keeps its address, so the app calls nothing else. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            log("stopped");
        }
    }

    /** Runs the server on its own until the process ends: args[0] is the data dir. */
    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "target/backend-data"));
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /**
     * The wall clock, read through java.time: in classes that Robolectric instruments (these too,
     * when a test loads them) System.currentTimeMillis() gives the simulated clock, which stands
     * still while the looper is paused.
     */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    static String base() {
        return base;
    }

    static File filesDir() {
        return store.filesDir;
    }

    private static void handle(HttpExchange exchange) {
        try {
            // Read from the whole target: a path that starts with "//" would otherwise be taken as a host.
            String path = URLDecoder.decode(exchange.getRequestURI().toString().replaceAll("[?#].*", ""), StandardCharsets.UTF_8)
                    .replaceAll("/{2,}", "/");
            if (path.startsWith("/api/")) {
                api(exchange, path.substring("/api/".length()));
            } else if (path.startsWith("/oss/")) {
                synchronized (store) {
                    Object[] answer = Uploads.put(exchange, store, path.substring("/oss/".length()));
                    store.saveIfChanged();
                    send(exchange, (Integer) answer[0], "text/plain; charset=utf-8", answer[1].toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/static/")) {
                Object[] file = Uploads.catalogueFile(path.substring("/static/".length()));
                send(exchange, file == null ? 404 : 200, file == null ? "text/plain" : (String) file[0], file == null ? new byte[0] : (byte[]) file[1]);
            } else if (path.startsWith("/h5/")) {
                send(exchange, 200, "text/html; charset=utf-8", Uploads.page(store, path.substring("/h5/".length())).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/v2/convert_async") || path.equals("/q")) {
                Recognition.handle(exchange, path);
            } else if (path.equals("/")) {
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = Uploads.stored(store, path.substring(1));
                if (file == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
                    send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
                }
            }
        } catch (Throwable t) {
            log("error on " + exchange.getRequestURI() + ": " + t);
            try {
                send(exchange, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    private static void api(HttpExchange exchange, String path) throws IOException {
        Route route = ROUTES.get(path);
        JsonObject head = new JsonObject();
        JsonObject envelope = new JsonObject();
        envelope.add("head", head);
        int status = 200;
        synchronized (store) {
            try {
                if (route == null) {
                    status = 404;
                    throw new Fail(404, "No such endpoint: " + path);
                }
                Object data = route.handle(new Req(exchange, store, path, base));
                store.saveIfChanged();
                if (data instanceof Route.Reply) {
                    log(exchange.getRequestMethod() + " " + path + " -> picture");
                    send(exchange, 200, ((Route.Reply) data).contentType, ((Route.Reply) data).body);
                    return;
                }
                head.addProperty("ret", 0);
                head.addProperty("msg", "success");
                if (data != null) {
                    envelope.add("data", data instanceof JsonElement ? (JsonElement) data : Store.GSON.toJsonTree(data));
                }
            } catch (Fail f) {
                store.saveIfChanged();
                head.addProperty("ret", f.ret);
                head.addProperty("msg", f.getMessage());
            } catch (Exception e) {
                status = 500;
                head.addProperty("ret", 500);
                head.addProperty("msg", String.valueOf(e));
            }
        }
        log(exchange.getRequestMethod() + " " + path + " -> " + head.get("ret") + (head.get("ret").getAsInt() == 0 ? "" : " " + head.get("msg")));
        String json = envelope.toString().replace(SELF, base);
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
