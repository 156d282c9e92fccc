// Stand-in for the multi-language library MultiLanguages (com.github.getActivity:MultiLanguages,
// JitPack, not served) under its obfuscated name (app.support.I_2): g(base) = attach, called from
// attachBaseContext. The library gives the context the language kept through its own setter; the
// app never calls that setter (it keeps its language itself, in ActivityInitializer), so the app
// follows the system language here and the base context is returned as it is.
package app.support;

import android.content.Context;

public final class I_2 {
    private I_2() {
    }

    public static Context g(Context base) {
        return base;
    }
}
