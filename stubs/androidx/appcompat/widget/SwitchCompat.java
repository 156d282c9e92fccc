// Stand-in for AndroidX AppCompat's SwitchCompat (AAR, not served here): the framework Switch, a
// two-state toggle with the same checked-state API.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Unlike AppCompat, app:thumbTint, app:trackTint and app:showText are ignored here.
 */
public class SwitchCompat extends Switch {
    public SwitchCompat(Context context) {
        super(context);
    }

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
