// Stand-in for Firebase's LibraryInfo-style interface (firebase-common, AAR, not served), named as the tree's version/
// copy names it: the "name/version" list of the libraries in use.
package version;

public interface LibraryInfo {
    String getInfo();
}
