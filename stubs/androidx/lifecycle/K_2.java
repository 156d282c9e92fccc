// Stand-in for AndroidX ViewModelProvider (AAR, not served here) under its obfuscated name K_2;
// K_2.c_2 = NewInstanceFactory, a(C) = create(C).
package androidx.lifecycle;

public class K_2 extends ViewModelProvider {
    public K_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public static class c_2 extends NewInstanceFactory {
        public <T extends ViewModel> T a(Class<T> modelClass) {
            return create(modelClass);
        }
    }
}
