// Stand-in for Material Components' internal ViewUtils under its obfuscated name z_2 (AAR, not
// served here): i(view) = getParentAbsoluteElevation, the sum of the elevations of the view's
// ancestors.
package com.google.android.material.internal;

import android.view.View;
import android.view.ViewParent;

public class z_2 {
    private z_2() {
    }

    public static float i(View view) {
        float elevation = 0;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            elevation += ((View) parent).getElevation();
        }
        return elevation;
    }
}
