// Stand-in for DevUtils' plain-Java StringUtils (AAR, not served here): isEmpty(s) (null or length 0),
// equals(a, b) (two nulls are equal).
package dev.utils.common;

import java.util.Objects;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }
}
