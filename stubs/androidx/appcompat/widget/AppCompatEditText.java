// Stand-in for AndroidX AppCompat's AppCompatEditText (AAR, not served here): the framework EditText, which
// already does what the app asks of it (AppCompat's tinting back-ports are not needed on API 35).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app:backgroundTint attributes that AppCompat applies are not read here.
 */
public class AppCompatEditText extends EditText {
    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
