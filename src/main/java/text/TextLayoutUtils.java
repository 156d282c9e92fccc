/*
 * Maps a remote url to its file in the font folder, reads or loads fonts from there or from a
 * local path, and breaks text into lines. The file helpers all go through getLocalPath, so cache
 * checks, reads and typeface loading agree on one location. getLineHeight and splitLines size text
 * either as horizontal rows or as vertical columns.
 */
package text;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import app.support.FileUtils;

import bounds.BoundsUtils;

import dev.utils.app.AppPathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloaded label files and fonts (kept in the app's download folder under their remote file
 * name), and the line layout of label text.
 */
public class TextLayoutUtils {

    /** Where the file at this url is kept once downloaded. */
    public static String getLocalPath(String url) {
        // Only the url's file name is kept, so two urls that end in the same name share one local
        // file.
        return AppPathUtils.getInstance().getFontDir() + "/" + FileUtils.getFileName(url);
    }

    /**
     * Same as getLocalPath, as is toFilePath below.
     */
    public static String toLocalPath(String url) {
        return getLocalPath(url);
    }

    public static String toFilePath(String url) {
        return getLocalPath(url);
    }

    /** The text of the downloaded file of this url; null when it is not downloaded. */
    public static String readData(String url) {
        return FileUtils.readFileToString(getLocalPath(url));
    }

    public static boolean isFontCached(String url) {
        // A null or empty url is never counted as cached, and no path is built for it.
        return !TextUtils.isEmpty(url) && FileUtils.isFileExists(getLocalPath(url));
    }

    /** True when the font is a file on the device, or its url has been downloaded. */
    public static boolean isFontAvailable(String url) {
        // A local file path is checked first, so a font already on the device counts as available
        // without any download.
        return !TextUtils.isEmpty(url) && (FileUtils.isFile(url) || isFontCached(url));
    }

    /** The font of a file path, or of the downloaded file of a url; null when it can't be read. */
    public static Typeface loadTypeface(String url) {
        // Makes the same choice as isFontAvailable: a local file is used as it is, and anything
        // else goes through its download path.
        String path = FileUtils.isFile(url) ? url : getLocalPath(url);
        try {
            return Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isBlank(String text) {
        // Text made only of whitespace counts as blank.
        return text == null || text.trim().isEmpty();
    }

    /** Stroke width that thickens text of this size (dp) a little, for printing. */
    public static float getStrokeWidth(int textSize) {
        // Example: size 12 on a density of 2.5 gives 12 × 2.5 / 30 = 1.0 px.
        return textSize * Resources.getSystem().getDisplayMetrics().density / 30f;
    }

    /**
     * Height of one line: the font height for horizontal text; the width of a character for
     * vertical text, whose lines are columns.
     */
    public static int getLineHeight(Paint paint, boolean vertical) {
        if (vertical) {
            // The width of one full-width character serves as the column width.
            return (int) Math.ceil(paint.measureText("口"));
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // ascent is negative, so subtracting it adds the height above the baseline.
        return fm.descent - fm.ascent;
    }

    /**
     * Breaks the text into lines no longer than maxWidth px (no limit when maxWidth <= 0), at line
     * breaks and wherever the next character would not fit. Horizontal lines are measured with the
     * paint; a vertical line takes the font height per character plus the letter spacing.
     */
    public static List<String> splitLines(String text, int maxWidth, Paint paint, float wordSpace, boolean vertical) {
        List<String> lines = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return lines;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Each vertical character takes one font height plus the letter spacing from BoundsUtils.
        float charStep = (fm.descent - fm.ascent) + BoundsUtils.toLetterSpacing(wordSpace);
        // The -1 limit keeps trailing empty strings, so "a\n" gives ["a", ""] and blank lines
        // survive as empty lines.
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            int chars = 0;
            int i = 0;
            while (i < paragraph.length()) {
                // Stepping by code point keeps a surrogate pair together as one character.
                int count = Character.charCount(paragraph.codePointAt(i));
                String next = paragraph.substring(i, i + count);
                float width = vertical ? (chars + 1) * charStep : paint.measureText(line + next);
                // chars > 0 lets a line take its first character even when it alone exceeds
                // maxWidth, so the loop always moves on. Vertical example with step 20 and
                // maxWidth 50: the widths are 20, 40 and 60, so the third character starts a new
                // column.
                if (maxWidth > 0 && chars > 0 && width > maxWidth) {
                    lines.add(line.toString());
                    line.setLength(0);
                    chars = 0;
                }
                line.append(next);
                chars++;
                i += count;
            }
            // Added even when empty, so an empty paragraph still takes a line.
            lines.add(line.toString());
        }
        return lines;
    }
}
