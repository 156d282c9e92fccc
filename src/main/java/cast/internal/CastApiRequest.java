/*
 * Abstract Cast API request built from an API client, which can be failed with a fixed status.
 */
package cast.internal;

import com.google.android.gms.common.api.Status;

public abstract class CastApiRequest extends com.google.android.gms.common.api.internal.e_2.a_2 {
    public CastApiRequest(com.google.android.gms.common.api.j_2 apiClient) {
        super(com.google.android.gms.cast.a_2.j, apiClient);
    }

    public final void failWithStatus(int code) {
        // Builds the failure result through k from a Status of 2001 and passes it to a.
        a(k(new Status(2001)));
    }

    @Override
    @androidx.annotation.Keep
    public final void a(Object result) {
        super.a((com.google.android.gms.common.api.s_2) result);
    }
}
