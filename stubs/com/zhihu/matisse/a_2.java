// Stand-in for the Matisse image picker's entry (com.zhihu.matisse:matisse, AAR, not served) under
// the obfuscated name a_2 the app calls: it opens the picker (ui.MatisseActivity, over the system
// picker) for the calling activity with request code 11; the result comes back to the caller's
// onActivityResult with the chosen path in "pic" (and all paths in "pics").
// `b(act, flag)` picks one picture; `e(act, maxSelectable, n, flag)` picks up to maxSelectable.
// The second number and the flag are settings of the library's own picker screen (grid and
// capture/crop options) that the system picker has no form of; they are accepted and not used.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

public class a_2 {
    /** The request code the callers' onActivityResult matches. */
    public static final int REQUEST_CODE = 11;

    private a_2() {
    }

    public static void b(Activity activity, boolean flag) {
        e(activity, 1, 0, flag);
    }

    public static void e(Activity activity, int maxSelectable, int n, boolean flag) {
        Intent intent = new Intent(activity, MatisseActivity.class);
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
