// Stand-in for Play services' sign-in options extension type (obfuscated O5.g_2; AAR, not served): only named as a
// parameter type.
package O5;

public class g_2 {
}
