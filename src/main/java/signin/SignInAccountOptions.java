/*
 * Options type for the account sign-in API; equals and hashCode both throw NullPointerException
 * through throw null.
 */
package signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

public final class SignInAccountOptions implements Api.ApiOptions.c_2 {
    @Override
    public final boolean equals(@Nullable Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
