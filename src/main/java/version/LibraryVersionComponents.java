package version;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import android.content.Context;

/** Base components to register library versions. */
public class LibraryVersionComponents {

  /**
   * Creates a {@link Component} that registers a {@link LibraryVersion} with the specified name and
   * version.
   */
  public static Component<?> forLibrary(String name, String version) {
    // Adds a fixed entry to the LibraryVersion set that LibraryInfoComponent receives.
    return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
  }

  /**
   * Creates a {@link Component} that registers a {@link LibraryVersion} with the specified name and
   * a version extracted from the {@link Context}.
   */
  public static Component<?> forLibraryWithContext(
          final String name,
          final VersionExtractor<Context> versionExtractor) {
    // The version is extracted when the set is built, and a Context must be available as a
    // dependency.
    return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(c -> LibraryVersion.create(name, versionExtractor.extract(c.get(Context.class)))).build();
  }

  /** A class to get the library version from a context. */
  public interface VersionExtractor<T> {
    /** Returns the version of an object. */
    String extract(T type);
  }
}
