// Stand-in for Play services' ISignInCallbacks (obfuscated P5.e_2; AAR, not served): only named as a parameter type.
package P5;

import android.os.IInterface;

public interface e_2 extends IInterface {
}
