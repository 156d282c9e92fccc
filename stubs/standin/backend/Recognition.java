// Stand-in for the picture-recognition service of YKSmartRecognitionService (its two hosts, not to
// be had; CoreConstants.server() leads them here): POST /v2/convert_async takes {"input":[JPEG as
// Base64], ...} and answers {"code":10000,"result":{"token":...}}; GET /q?token= answers
// {"code":10000,"result":{"fileurl":...}}, the address of the result JSON in the shape
// RecognitionResult.fromJSON reads (texts, bars, pictures, tables, lines, image_dewarped). What it
// finds in the picture: the bar codes and QR codes that ZXing reads, each with its type and its
// box, and the lines of text that Debian's tesseract program (tesseract-ocr, tesseract-ocr-eng)
// reads, each with its box; no pictures, tables or lines. The picture comes back unchanged as
// image_dewarped. Picture and result are kept under
// <data dir>/files/recognition/<token>.jpg and .json.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Recognition {

    /** The code the service answers on success. */
    static final int OK = 10000;
    static final int BAD_REQUEST = 10001;
    static final int NO_SUCH_TOKEN = 10002;
    /** The least confidence (0 to 100) of a word that tesseract reads for it to count. */
    static final float MIN_CONFIDENCE = 60;

    private Recognition() {
    }

    /** Answers a call of the service: path is "/v2/convert_async" (submit) or "/q" (poll). */
    static void handle(HttpExchange exchange, String path) throws IOException {
        JsonObject answer;
        if (path.equals("/q")) {
            String query = exchange.getRequestURI().getRawQuery();
            answer = poll(query != null && query.startsWith("token=") ? query.substring("token=".length()) : "");
        } else {
            answer = submit(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        BackendServer.log(exchange.getRequestMethod() + " " + path + " -> " + answer.get("code"));
        BackendServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject submit(String body) throws IOException {
        byte[] jpeg;
        BufferedImage image;
        try {
            String input = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("input").get(0).getAsString();
            jpeg = Base64.getMimeDecoder().decode(input);
            image = ImageIO.read(new ByteArrayInputStream(jpeg));
        } catch (RuntimeException e) {
            image = null;
            jpeg = null;
        }
        if (image == null) {
            return answer(BAD_REQUEST, new JsonObject());
        }
        JsonObject result = new JsonObject();
        JsonArray bars = codes(image);
        result.add("texts", texts(image, bars));
        result.add("bars", bars);
        result.add("pictures", new JsonArray());
        result.add("tables", new JsonArray());
        result.add("lines", new JsonArray());
        result.addProperty("image_dewarped", Base64.getEncoder().encodeToString(jpeg));
        String token = UUID.randomUUID().toString().replace("-", "");
        Path dir = BackendServer.filesDir().toPath().resolve("recognition");
        Files.createDirectories(dir);
        Files.write(dir.resolve(token + ".jpg"), jpeg);
        Files.write(dir.resolve(token + ".json"), result.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer.log("recognised " + image.getWidth() + "x" + image.getHeight() + ": " + result.getAsJsonArray("texts") + " " + bars);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return answer(OK, data);
    }

    private static JsonObject poll(String token) {
        if (!token.matches("[0-9a-f]{32}") || !Files.isRegularFile(BackendServer.filesDir().toPath().resolve("recognition/" + token + ".json"))) {
            return answer(NO_SUCH_TOKEN, new JsonObject());
        }
        JsonObject data = new JsonObject();
        data.addProperty("fileurl", BackendServer.base() + "recognition/" + token + ".json");
        return answer(OK, data);
    }

    private static JsonObject answer(int code, JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.add("result", result);
        return answer;
    }

    /**
     * The lines of text that Debian's tesseract (packages tesseract-ocr, tesseract-ocr-eng) reads
     * in the picture with its codes painted white, as the service's "texts": each line's words
     * (those read with a confidence of at least MIN_CONFIDENCE), joined by spaces, and the box
     * around them [left, top, right, bottom]. Lines without a letter or digit are left out.
     */
    static JsonArray texts(BufferedImage image, JsonArray bars) throws IOException {
        BufferedImage page = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.setColor(Color.WHITE);
        for (JsonElement bar : bars) {
            JsonArray b = bar.getAsJsonObject().getAsJsonArray("bbox");
            g.fillRect(b.get(0).getAsInt(), b.get(1).getAsInt(), b.get(2).getAsInt() - b.get(0).getAsInt() + 1,
                    b.get(3).getAsInt() - b.get(1).getAsInt() + 1);
        }
        g.dispose();
        Process tesseract = new ProcessBuilder("tesseract", "stdin", "stdout", "-l", "eng", "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (OutputStream in = tesseract.getOutputStream()) {
            ImageIO.write(page, "png", in);
        }
        // level page block paragraph line word left top width height confidence text
        Map<String, String> words = new LinkedHashMap<>();
        Map<String, int[]> boxes = new LinkedHashMap<>();
        for (String row : new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
            String[] f = row.split("\t");
            if (f.length < 12 || !f[0].equals("5") || f[11].isBlank() || Float.parseFloat(f[10]) < MIN_CONFIDENCE) {
                continue;
            }
            String line = f[2] + "/" + f[3] + "/" + f[4];
            int left = Integer.parseInt(f[6]), top = Integer.parseInt(f[7]);
            int[] word = {left, top, left + Integer.parseInt(f[8]), top + Integer.parseInt(f[9])};
            int[] box = boxes.computeIfAbsent(line, k -> word.clone());
            box[0] = Math.min(box[0], word[0]);
            box[1] = Math.min(box[1], word[1]);
            box[2] = Math.max(box[2], word[2]);
            box[3] = Math.max(box[3], word[3]);
            words.merge(line, f[11].trim(), (a, b) -> a + " " + b);
        }
        try {
            tesseract.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        JsonArray texts = new JsonArray();
        for (Map.Entry<String, String> line : words.entrySet()) {
            if (!line.getValue().matches(".*[\\p{L}\\p{N}].*")) {
                continue;
            }
            JsonObject text = new JsonObject();
            text.addProperty("content", line.getValue());
            JsonArray box = new JsonArray();
            for (int v : boxes.get(line.getKey())) {
                box.add(v);
            }
            text.add("bbox", box);
            texts.add(text);
        }
        return texts;
    }

    /** The codes ZXing reads in the picture, as the service's "bars". */
    static JsonArray codes(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        JsonArray bars = new JsonArray();
        Result[] found;
        BitMatrix black;
        try {
            found = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints);
            black = bitmap.getBlackMatrix();
        } catch (NotFoundException e) {
            return bars;
        }
        List<String> seen = new ArrayList<>();
        for (Result r : found) {
            String type = type(r.getBarcodeFormat());
            if (type == null || seen.contains(type + r.getText())) {
                continue;
            }
            seen.add(type + r.getText());
            JsonObject bar = new JsonObject();
            bar.addProperty("content", r.getText());
            bar.addProperty("type", type);
            bar.addProperty("image", "");
            JsonArray box = new JsonArray();
            for (int v : box(r.getResultPoints(), black)) {
                box.add(v);
            }
            bar.add("bbox", box);
            bars.add(bar);
        }
        return bars;
    }

    /** The service's name of a format (BarElement.BarType), or null for one it has none for. */
    static String type(BarcodeFormat format) {
        switch (format) {
            case QR_CODE: return "QRCODE";
            case EAN_13: return "EAN13";
            case EAN_8: return "EAN8";
            case UPC_A: return "UPCA";
            case UPC_E: return "UPCE";
            case CODE_39: return "CODE39";
            case CODE_93: return "CODE93";
            case CODE_128: return "CODE128";
            case ITF: return "ITF";
            case CODABAR: return "CODABAR";
            case PDF_417: return "PDF417";
            case DATA_MATRIX: return "DATA_MATRIX";
            case AZTEC: return "AZTEC";
            default: return null;
        }
    }

    /**
     * The code's box [left, top, right, bottom]: the box of ZXing's points (finder pattern
     * centres, or the ends of the scanned row of a 1D code), grown side by side while the lines
     * just outside (a fortieth of the box's size, so that the gaps between bars are crossed) still
     * hold dark pixels, up to the code's quiet zone (at most by the box's own size, and by its width
     * above and below a 1D code's row).
     */
    static int[] box(ResultPoint[] points, BitMatrix black) {
        float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -1, b = -1;
        for (ResultPoint p : points) {
            if (p != null) {
                l = Math.min(l, p.getX());
                t = Math.min(t, p.getY());
                r = Math.max(r, p.getX());
                b = Math.max(b, p.getY());
            }
        }
        int[] box = {(int) l, (int) t, (int) Math.ceil(r), (int) Math.ceil(b)};
        int reach = Math.max(box[2] - box[0], box[3] - box[1]);
        int gap = Math.max(1, reach / 40);
        int[] limit = {Math.max(0, box[0] - reach), Math.max(0, box[1] - reach),
                Math.min(black.getWidth() - 1, box[2] + reach), Math.min(black.getHeight() - 1, box[3] + reach)};
        boolean grew = true;
        while (grew) {
            grew = false;
            if (box[0] > limit[0] && dark(black, box[0] - gap, box[1], box[0] - 1, box[3])) {
                box[0]--;
                grew = true;
            }
            if (box[2] < limit[2] && dark(black, box[2] + 1, box[1], box[2] + gap, box[3])) {
                box[2]++;
                grew = true;
            }
            if (box[1] > limit[1] && dark(black, box[0], box[1] - gap, box[2], box[1] - 1)) {
                box[1]--;
                grew = true;
            }
            if (box[3] < limit[3] && dark(black, box[0], box[3] + 1, box[2], box[3] + gap)) {
                box[3]++;
                grew = true;
            }
        }
        return box;
    }

    private static boolean dark(BitMatrix black, int x0, int y0, int x1, int y1) {
        for (int y = Math.max(0, y0); y <= Math.min(black.getHeight() - 1, y1); y++) {
            for (int x = Math.max(0, x0); x <= Math.min(black.getWidth() - 1, x1); x++) {
                if (black.get(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
