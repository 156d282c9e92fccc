package version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Class to register library versions. */
public class LibraryVersionRegistry {

  public final Set<LibraryVersion> libraries = new HashSet<>();

  public static volatile LibraryVersionRegistry instance;

  /**
   * The instance is created lazily with double-checked locking. Because the field is volatile,
   * other threads see a fully built registry.
   */
  public static LibraryVersionRegistry getInstance() {
    LibraryVersionRegistry result = instance;
    if (result == null) {
      synchronized (LibraryVersionRegistry.class) {
        result = instance;
        if (result == null) {
          result = new LibraryVersionRegistry();
          instance = result;
        }
      }
    }
    return result;
  }

  public Set<LibraryVersion> getLibraries() {
    synchronized (libraries) {
      // A read-only copy of the set, taken while holding the lock.
      return Collections.unmodifiableSet(new HashSet<>(libraries));
    }
  }

  /**
   * Registers a library together with its version.
   *
   * @param name the name of a library.
   * @param version the version of the library,
   */
  public void register(String name, String version) {
    synchronized (libraries) {
      // The set drops an entry equal to one already registered.
      libraries.add(LibraryVersion.create(name, version));
    }
  }
}
