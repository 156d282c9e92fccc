// Stand-in for AndroidX MutableLiveData (AAR, not served here): LiveData whose value anyone may set
// (postValue from any thread, setValue on the main thread). Its members live in w_2, its obfuscated
// second name, which the code also uses for the same objects.
package androidx.lifecycle;

public class MutableLiveData<T> extends w_2<T> {
    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
        super();
    }
}
