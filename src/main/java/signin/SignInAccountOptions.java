package signin;

import c.P_2;

import com.google.android.gms.common.api.Api;

/**
 * Both equals and hashCode always throw NullPointerException.
 */
public final class SignInAccountOptions implements Api.ApiOptions.c_2 {
    @Override
    public final boolean equals(@P_2 Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
