// Stand-in for Play services' ClientSettings (obfuscated g5.f_2; play-services-base, AAR, not served): only named as a
// type by the tree's sign-in copy.
package g5;

/**
 * Empty in this stub. Play services' ClientSettings carries a client's account and scopes.
 */
public class f_2 {
}
