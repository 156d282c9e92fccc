// Part of the stand-in for the app's backend server (see BackendServer): the pictures and files it
// makes itself: the captcha (its code drawn with noise), placeholder pictures for the catalogue
// (a frame with a caption) and download files (firmware, app packages) as repeatable bytes, so
// that a file and its MD5 always agree. Drawn with java.awt on a BufferedImage (works headless).
package standin.backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class Pictures {

    private Pictures() {
    }

    static byte[] captcha(String code) throws IOException {
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = start(image, new Color(0xF2F4F7));
        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)).brighter());
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            Graphics2D letter = (Graphics2D) g.create();
            letter.translate(12 + i * 26, 32);
            letter.rotate((random.nextDouble() - 0.5) * 0.5);
            letter.setColor(new Color(random.nextInt(0x80), random.nextInt(0x80), random.nextInt(0x80)));
            letter.drawString(String.valueOf(code.charAt(i)), 0, 0);
            letter.dispose();
        }
        return png(image, g);
    }

    static byte[] placeholder(int width, int height, String caption) throws IOException {
        width = Math.max(16, Math.min(width, 2000));
        height = Math.max(16, Math.min(height, 2000));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = start(image, new Color(0xE8F1FB));
        g.setColor(new Color(0x2F6FB5));
        g.setStroke(new BasicStroke(Math.max(2, Math.min(width, height) / 40f)));
        g.drawRect(2, 2, width - 5, height - 5);
        int size = Math.max(10, Math.min(height / 4, width * 2 / Math.max(4, caption.length() + 2)));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(caption, (width - metrics.stringWidth(caption)) / 2, (height + metrics.getAscent() - metrics.getDescent()) / 2);
        return png(image, g);
    }

    /**
     * size bytes that depend only on name and size; a firmware file of printers.json starts with
     * the line "version=<versionCode>", which the printer stand-in takes as its new version.
     */
    static byte[] file(String name, int size) throws IOException {
        byte[] bytes = new byte[Math.max(0, Math.min(size, 16 << 20))];
        new Random(name.hashCode() * 31L + size).nextBytes(bytes);
        for (com.google.gson.JsonElement f : Data.object("printers.json").getAsJsonArray("firmware")) {
            if (name.equals(f.getAsJsonObject().get("file").getAsString())) {
                byte[] head = ("version=" + f.getAsJsonObject().get("versionCode").getAsString() + "\n").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
                System.arraycopy(head, 0, bytes, 0, Math.min(head.length, bytes.length));
            }
        }
        return bytes;
    }

    private static Graphics2D start(BufferedImage image, Color background) {
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(background);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        return g;
    }

    private static byte[] png(BufferedImage image, Graphics2D g) throws IOException {
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
