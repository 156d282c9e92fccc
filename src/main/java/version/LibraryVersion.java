/*
 * An abstract pair of a library name and its version; create wraps both in a LibraryVersionValue.
 */
package version;

/**
 * A library name with its version, as registered in LibraryVersionRegistry and joined by
 * LibraryInfoComponent.
 */
public abstract class LibraryVersion {

    public abstract String getLibraryName();

    public abstract String getVersion();

    public static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersionValue(libraryName, version);
    }
}
