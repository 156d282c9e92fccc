// Stand-in for AndroidX ViewModelStoreOwner (AAR, not served here).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
