// Stand-in for Firebase Auth's GetTokenResult (obfuscated M6.k_2; AAR, not served). No member is called.
package M6;

public abstract class k_2 {
}
