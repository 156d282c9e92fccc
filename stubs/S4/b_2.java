// Stand-in for Play services' GoogleSignInClient (obfuscated S4.b_2; play-services-auth, AAR, not served). g0() =
// getSignInIntent: the intent of the sign-in screen, which is not rebuilt (its result is read by GoogleSignIn).
package S4;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class b_2 {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    public b_2(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Unlike Play services, the options given to the constructor are not put into this intent.
     */
    public Intent g0() {
        return new Intent(ACTION_SIGN_IN);
    }
}
