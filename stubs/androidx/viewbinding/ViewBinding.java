// Stand-in for AndroidX ViewBinding (AAR, Google's repository only): what every generated *Binding
// class implements, the root view of its layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
