// Stand-in for AndroidX MutableLiveData (AAR, not served here) under its obfuscated name w_2: the
// code hands MutableLiveData fields to methods taking w_2, so MutableLiveData extends this class and
// the two are one. n = postValue.
package androidx.lifecycle;

public class w_2<T> extends LiveData<T> {
    public w_2(T value) {
        super(value);
    }

    public w_2() {
        super();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public void n(T value) {
        postValue(value);
    }
}
