// Stand-in for Play services' Cast (obfuscated com.google.android.gms.cast.a_2; play-services-cast, AAR, not served):
// j = Cast.API, d_2 = Cast.Listener (a = onActiveInputStateChanged, b = onApplicationDisconnected,
// c = onApplicationMetadataChanged, d = onApplicationStatusChanged, f = onStandbyStateChanged, g = onVolumeChanged).
package com.google.android.gms.cast;

public final class a_2 {
    public static final com.google.android.gms.common.api.a_2 j = new com.google.android.gms.common.api.a_2("Cast.API");

    private a_2() {
    }

    public abstract static class d_2 {
        public void a(int state) {
        }

        public void b(int statusCode) {
        }

        public void c(ApplicationMetadata metadata) {
        }

        public void d() {
        }

        public void f(int state) {
        }

        public void g() {
        }
    }
}
