// Stand-in for a colour helper of AndroidUtilCode under an obfuscated name (g9.b_2): b(res) = getColor,
// handing on to the ColorUtils stand-in (com.blankj.utilcode.util.x_2).
package g9;

import com.blankj.utilcode.util.x_2;

public final class b_2 {
    private b_2() {
    }

    public static int b(int colorRes) {
        return x_2.a(colorRes);
    }
}
