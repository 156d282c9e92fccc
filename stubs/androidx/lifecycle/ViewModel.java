// Stand-in for AndroidX ViewModel (AAR, not served here): a screen's data holder that a
// ViewModelStore keeps until its owner is finished; onCleared() runs then.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }

    /**
     * This stub only calls onCleared; AndroidX clear also closes the closeables attached to the
     * model first.
     */
    final void clear() {
        onCleared();
    }
}
