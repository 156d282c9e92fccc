// Stand-in for AndroidX ViewBinding (AAR, Google's repository only) under its obfuscated name
// l2.b_2: the same interface as androidx.viewbinding.ViewBinding.
package l2;

import androidx.viewbinding.ViewBinding;

public interface b_2 extends ViewBinding {
}
