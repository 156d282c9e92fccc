// Stand-in for the resource class of Material Components (AAR, not served here), with the theme
// attributes the app names. They are not framework attributes: each takes the id of the attribute
// of the same name in the app's own resources, or 0 (unresolvable, so callers use their defaults)
// when the app does not declare it.
package com.google.android.material;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int colorSurface = appAttr("colorSurface");
        public static final int elevationOverlayColor = appAttr("elevationOverlayColor");
        public static final int elevationOverlayEnabled = appAttr("elevationOverlayEnabled");

        private attr() {
        }

        private static int appAttr(String name) {
            try {
                return Class.forName("com.obvenex.app.R$attr").getField(name).getInt(null);
            } catch (ReflectiveOperationException e) {
                return 0;
            }
        }
    }
}
