// Stand-in for AndroidX Activity's ActivityResultRegistryOwner (AAR, not served here): the type an
// activity is cast to when handed to a sign-in SDK; ComponentActivity implements it.
package androidx.activity.result;

/**
 * Empty here; AndroidX's declares getActivityResultRegistry.
 */
public interface ActivityResultRegistryOwner {
}
