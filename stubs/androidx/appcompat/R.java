// Stand-in for the resource class of AndroidX AppCompat (AAR, not served here), with the fields the
// app names. Each stands on the framework attribute of the same name, which the platform themes
// define.
package androidx.appcompat;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int selectableItemBackgroundBorderless = android.R.attr.selectableItemBackgroundBorderless;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] TextAppearance = {android.R.attr.textSize};
        public static final int TextAppearance_android_textSize = 0;

        private styleable() {
        }
    }
}
