/*
 * Holds the sign-in keys, builders, scopes and Api descriptors. Static fields initialise in
 * textual order, so the builders and keys must stay above the Api fields that take them, or those
 * would receive null.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import g5.x_2;

public final class SignInConstants {
    public static final Api.ClientKey signInClientKey = new Api.ClientKey();

    @x_2
    public static final Api.ClientKey internalClientKey = new Api.ClientKey();

    public static final Api.AbstractClientBuilder signInBuilder = new SignInClientBuilder();

    public static final Api.AbstractClientBuilder internalBuilder = new SignInPlaceholderBuilder();

    public static final Scope profileScope = new Scope("profile");

    public static final Scope emailScope = new Scope("email");

    public static final Api signInApi = new Api("SignIn.API", signInBuilder, signInClientKey);

    public static final Api internalSignInApi = new Api("SignIn.INTERNAL_API", internalBuilder, internalClientKey);
}
