// Stand-in for AndroidX RecyclerView's SimpleItemAnimator under its obfuscated name C_2 (AAR, not
// served here): Y(boolean) = setSupportsChangeAnimations. The RecyclerView stand-in plays no item
// animations, so the flag is only kept.
package androidx.recyclerview.widget;

public abstract class C_2 extends RecyclerView.ItemAnimator {
    boolean supportsChangeAnimations = true;

    public void Y(boolean supportsChangeAnimations) {
        this.supportsChangeAnimations = supportsChangeAnimations;
    }
}
