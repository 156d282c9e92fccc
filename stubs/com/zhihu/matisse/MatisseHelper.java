// Stand-in for the Matisse image picker's helper (com.zhihu.matisse:matisse, AAR, not served):
// pickImages(act, max) opens the picker (ui.MatisseActivity, over the system picker) for up to max
// pictures with request code 11; the caller's onActivityResult gets the paths in "pics".
package com.zhihu.matisse;

import android.app.Activity;

public class MatisseHelper {
    private MatisseHelper() {
    }

    public static void pickImages(Activity activity, int maxSelectable) {
        a_2.e(activity, maxSelectable, 0, false);
    }
}
