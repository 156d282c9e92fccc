// Stand-in for AndroidX AppCompat's Toolbar (AAR, not served here): the framework Toolbar, with
// title, navigation icon and menu, which an activity can also take as its action bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike AppCompat, app:title and app:navigationIcon are ignored here.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
