// Stand-in for AndroidX ViewModel (AAR, not served here) under its obfuscated name J_2.
package androidx.lifecycle;

public abstract class J_2 extends ViewModel {
}
