/*
 * Produces a space-separated list of name/version entries. The library versions injected as a set
 * when the component is created are joined once in the constructor, and on each getInfo call the
 * entries currently in the shared registry are appended after them.
 */
package version;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class LibraryInfoComponent implements LibraryInfo {

  public final String infoString;
  public final LibraryVersionRegistry registry;

  public LibraryInfoComponent(Set<LibraryVersion> libraries, LibraryVersionRegistry registry) {
    this.infoString = joinLibraries(libraries);
    this.registry = registry;
  }

  /**
   * Declares a dependency on the set of all LibraryVersion components, and builds the instance
   * with that set and the process-wide registry.
   */
  public static Component<LibraryInfo> component() {
    return Component.builder(LibraryInfo.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(c -> new LibraryInfoComponent(c.setOf(LibraryVersion.class), LibraryVersionRegistry.getInstance())).build();
  }

  @Override
  public String getInfo() {
    Set<LibraryVersion> libraryStrings = registry.getLibraries();
    // With an empty registry, the fixed string is returned without a trailing space.
    if (libraryStrings.isEmpty()) {
      return infoString;
    } else {
      return infoString + ' ' + joinLibraries(registry.getLibraries());
    }
  }

  /**
   * For example, a set holding a/1 and b/2 gives "a/1 b/2", in the order of the set's iterator,
   * with no separator after the last entry.
   */
  public static String joinLibraries(Set<LibraryVersion> libraries) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<LibraryVersion> it = libraries.iterator(); it.hasNext(); ) {
      LibraryVersion library = it.next();
      builder.append(library.getLibraryName()).append('/').append(library.getVersion());
      if (it.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }
}
