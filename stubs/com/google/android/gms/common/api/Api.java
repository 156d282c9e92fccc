// Stand-in for Play services' Api (play-services-base, AAR, not served): a named API with its client builder and key,
// as the tree's sign-in copy declares them. ApiOptions.c_2 / f_2 are its obfuscated option kinds.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import g5.f_2;

public final class Api {
    private final String name;
    private final AbstractClientBuilder clientBuilder;
    private final ClientKey clientKey;

    /**
     * Accepts a null builder or key, which the library rejects with an exception.
     */
    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public interface ApiOptions {
        interface c_2 extends ApiOptions {
        }

        interface f_2 extends ApiOptions {
        }
    }

    public interface Client {
    }

    public static final class ClientKey {
    }

    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, f_2 settings, Object options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener);
    }
}
