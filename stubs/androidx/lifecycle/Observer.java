// Stand-in for AndroidX LiveData (AAR, not served here): Observer, called with each new value.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
