// Stand-in for NewbieGuide's RelativeGuide under its obfuscated name (K2.a_2): a tip layout placed
// next to a highlight, on the side given by gravity (Gravity.LEFT, TOP, RIGHT or BOTTOM) and
// padding away from it; d(view) = onLayoutInflated, called with the inflated tip.
package K2;

import android.view.View;

public class a_2 {
    public int layout;
    public int gravity;
    public int padding;

    public a_2(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public a_2(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    public void d(View view) {
    }
}
