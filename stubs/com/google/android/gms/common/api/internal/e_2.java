// Stand-in for Play services' BaseImplementation (obfuscated e_2; play-services-base, AAR, not served). a_2 =
// ApiMethodImpl: a(result) sets the result, k(status) makes a failure result, w(client) runs the call.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.j_2;
import com.google.android.gms.common.api.s_2;

public final class e_2 {
    private e_2() {
    }

    public abstract static class a_2 {
        public final com.google.android.gms.common.api.a_2 api;
        public final j_2 client;
        public s_2 result;

        protected a_2(com.google.android.gms.common.api.a_2 api, j_2 client) {
            this.api = api;
            this.client = client;
        }

        public void a(Object result) {
            a((s_2) result);
        }

        /**
         * Only stores the result, where the library delivers it to callbacks and rejects a second
         * result.
         */
        public void a(s_2 result) {
            this.result = result;
        }

        public abstract s_2 k(Status status);

        public abstract void w(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException;
    }
}
