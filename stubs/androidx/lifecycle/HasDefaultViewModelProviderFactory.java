// Stand-in for AndroidX HasDefaultViewModelProviderFactory (AAR, not served here): the factory that
// ViewModelProvider(owner) uses; activities and fragments give one that passes the Application.
package androidx.lifecycle;

public interface HasDefaultViewModelProviderFactory {
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
