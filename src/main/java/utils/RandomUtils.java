/*
 * Builds random strings of ASCII letters and digits from a shared SecureRandom.
 */
package utils;

import java.security.SecureRandom;

/** Random text. */
public class RandomUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** length letters and digits, e.g. for file names. */
    public static String randomString(int length) {
        // A negative length yields an empty string; clamping the capacity keeps the builder from
        // throwing.
        StringBuilder text = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 in CHARS.
            text.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return text.toString();
    }
}
