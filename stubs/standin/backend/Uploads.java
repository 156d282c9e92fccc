// Part of the stand-in for the app's backend server (see BackendServer): files. Uploads from the
// OSS stand-in (w2.c_2), checked against the credentials getosstoken handed out (security token,
// access key id, HMAC-SHA1 signature, Content-MD5, bucket and key prefix) and kept under
// <data dir>/files/<key>; those files served back; the catalogue's files under /static/ (pictures
// drawn on request, label files and the printer-name list from the data folder, download files
// made of repeatable bytes, fonts from the machine's font folders); and the web pages under /h5/.
package standin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Uploads {

    private Uploads() {
    }

    /** Takes PUT /oss/<bucket>/<key>; answers {HTTP status, message}. */
    static Object[] put(HttpExchange exchange, Store store, String bucketAndKey) throws Exception {
        int slash = bucketAndKey.indexOf('/');
        if (!"PUT".equals(exchange.getRequestMethod()) || slash < 1) {
            return new Object[]{405, "PUT /oss/<bucket>/<key> only"};
        }
        String bucket = bucketAndKey.substring(0, slash);
        String key = bucketAndKey.substring(slash + 1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String securityToken = header(exchange, "x-oss-security-token");
        Store.Grant grant = null;
        for (Store.Grant g : store.state.grants) {
            if (g.securityToken.equals(securityToken)) {
                grant = g;
            }
        }
        // Real OSS also refuses a request whose Date is more than 15 minutes away from its own
        // clock (RequestTimeTooSkewed). Here Date only goes into the signed text and is never
        // compared with the time, so any Date the client signed is accepted.
        if (grant == null || grant.expires < BackendServer.now()) {
            return new Object[]{403, "InvalidSecurityToken"};
        }
        // Real OSS V1 signing puts every x-oss- header, lowercased and sorted, into the signed
        // text, but this stub signs only x-oss-security-token. A client that also sends and signs
        // other x-oss- headers, such as x-oss-meta- ones, gets SignatureDoesNotMatch here.
        String toSign = "PUT\n" + header(exchange, "Content-MD5") + "\n" + header(exchange, "Content-Type") + "\n"
                + header(exchange, "Date") + "\nx-oss-security-token:" + securityToken + "\n/" + bucket + "/" + key;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(grant.accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = "OSS " + grant.accessKeyId + ":" + Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(header(exchange, "Authorization"))) {
            return new Object[]{403, "SignatureDoesNotMatch"};
        }
        // Real OSS checks Content-MD5 only when the header is sent. Here a missing header reads as
        // "", which never equals a Base64 digest, so an upload without it is refused with
        // InvalidDigest.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(body);
        if (!Base64.getEncoder().encodeToString(md5).equals(header(exchange, "Content-MD5"))) {
            return new Object[]{400, "InvalidDigest"};
        }
        Path target = inFiles(store, key);
        if (!bucket.equals(grant.bucket) || !key.startsWith(grant.prefix) || target == null) {
            return new Object[]{403, "AccessDenied"};
        }
        Files.createDirectories(target.getParent());
        Files.write(target, body);
        BackendServer.log("stored upload " + key + " (" + body.length + " bytes)");
        exchange.getResponseHeaders().set("ETag", "\"" + hex(md5) + "\"");
        return new Object[]{200, "OK"};
    }

    /** An uploaded file, or null. */
    static Path stored(Store store, String key) {
        Path file = inFiles(store, key);
        return file != null && Files.isRegularFile(file) ? file : null;
    }

    /** The local file of one of the server's own links ("{{server}}<key>"), or null. */
    static Path ownFile(Store store, String link) {
        return link != null && link.startsWith(BackendServer.SELF) ? stored(store, link.substring(BackendServer.SELF.length())) : null;
    }

    private static Path inFiles(Store store, String key) {
        Path root = store.filesDir.toPath().toAbsolutePath().normalize();
        Path file = root.resolve(key).normalize();
        return file.startsWith(root) && !file.equals(root) ? file : null;
    }

    /**
     * /static/img/<w>x<h>/<caption>.png, /static/labels/<name>.json, /static/printer-names.json,
     * /static/bin/<size>/<name>, /static/fonts/<name>: {content type, bytes}, or null.
     */
    static Object[] catalogueFile(String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[0].equals("img") && parts[1].matches("\\d+x\\d+") && parts[2].endsWith(".png")) {
            String[] size = parts[1].split("x");
            String caption = parts[2].substring(0, parts[2].length() - 4).replace('-', ' ');
            return new Object[]{"image/png", Pictures.placeholder(Integer.parseInt(size[0]), Integer.parseInt(size[1]), caption)};
        }
        if (parts.length == 3 && parts[0].equals("bin") && parts[1].matches("\\d+")) {
            return new Object[]{"application/octet-stream", Pictures.file(parts[2], Integer.parseInt(parts[1]))};
        }
        if ((parts.length == 2 && parts[0].equals("labels")) || path.equals("printer-names.json")) {
            String text = new String(Data.bytes(path), StandardCharsets.UTF_8).replace(BackendServer.SELF, BackendServer.base());
            return new Object[]{"application/json", text.getBytes(StandardCharsets.UTF_8)};
        }
        if (parts.length == 2 && parts[0].equals("fonts")) {
            for (String dir : new String[]{"/usr/share/fonts", System.getProperty("java.home") + "/lib/fonts"}) {
                if (new File(dir).isDirectory()) {
                    try (Stream<Path> files = Files.walk(new File(dir).toPath())) {
                        Path font = files.filter(f -> f.getFileName().toString().equals(parts[1])).findFirst().orElse(null);
                        if (font != null) {
                            return new Object[]{"font/ttf", Files.readAllBytes(font)};
                        }
                    }
                }
            }
        }
        return null;
    }

    /** /h5/res/<id>: the page a shared resource's QR code leads to; any other /h5/ page: a plain page named after it. */
    static String page(Store store, String path) {
        if (path.startsWith("res/")) {
            synchronized (store) {
                for (JsonObject resource : store.state.resources) {
                    if (resource.get("id").getAsString().equals(path.substring(4))) {
                        String url = resource.get("resUrl").getAsString().replace(BackendServer.SELF, BackendServer.base());
                        String name = resource.has("content") ? resource.get("content").getAsString() : "";
                        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(name) + "</title></head><body><h1>"
                                + escape(name) + "</h1><audio controls src=\"" + escape(url) + "\"></audio><p><a href=\"" + escape(url)
                                + "\">" + escape(url) + "</a></p></body></html>";
                    }
                }
            }
            return "<!DOCTYPE html><html><body><p>No such resource.</p></body></html>";
        }
        String title = path.replaceAll(".*/", "").replaceAll("\\.html?$", "").replace('-', ' ');
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>This page of the app's web site is served by the backend stand-in.</p></body></html>";
    }

    static String md5(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
