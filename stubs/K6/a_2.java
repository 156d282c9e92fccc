// Stand-in for Firebase App Check's AppCheckTokenResult (obfuscated K6.a_2; AAR, not served). No member is called.
package K6;

public abstract class a_2 {
}
