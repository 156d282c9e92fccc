// Stand-in for AndroidX ViewBindings (AAR, Google's repository only) under its obfuscated name
// l2.c_2: a(view, id) = findChildViewById.
package l2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public class c_2 {
    private c_2() {
    }

    public static <T extends View> T a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
