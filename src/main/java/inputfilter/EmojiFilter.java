/*
 * filter walks the typed text by code point. Only once the first emoji appears does it build a
 * copy of the rest of the text without emoji.
 */
package inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops emoji (and other symbols outside the basic plane) from typed text. */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null until an emoji is found. For "a", one emoji, "b", it starts as "a", skips the
        // emoji's two chars and appends "b", giving "ab".
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(source, i, i + count);
            }
            i += count;
        }
        // InputFilter reads null as keeping the source unchanged, so text without emoji passes
        // untouched.
        return kept;
    }

    public static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0xFE0F
                || codePoint == 0x200D;
    }
}
