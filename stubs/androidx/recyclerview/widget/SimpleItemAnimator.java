// Stand-in for AndroidX RecyclerView's SimpleItemAnimator (AAR, not served here). The RecyclerView
// stand-in plays no item animations, so the setSupportsChangeAnimations flag is only kept.
package androidx.recyclerview.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    boolean supportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        this.supportsChangeAnimations = supportsChangeAnimations;
    }
}
