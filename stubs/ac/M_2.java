// Stand-in for DevUtils' plain-Java string checks under an obfuscated name (ac.M_2): b0(s) = isEmpty (null or
// length 0), L(a, b) = equals (two nulls are equal).
package ac;

import java.util.Objects;

public final class M_2 {
    private M_2() {
    }

    public static boolean b0(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean L(String a, String b) {
        return Objects.equals(a, b);
    }
}
