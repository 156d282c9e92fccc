// Stand-in for Play services' Api under its obfuscated name a_2 (play-services-base, AAR, not served), as the tree's
// Cast copy names it: g_2 = Api.ClientKey, b_2 = Api.AnyClient.
package com.google.android.gms.common.api;

public class a_2 {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    public static final class g_2<C> {
    }

    public interface b_2 {
    }
}
