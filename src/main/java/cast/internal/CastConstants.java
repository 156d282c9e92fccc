/*
 * Holds shared constants for the Cast code: six separate key instances and the UTF-8 charset used
 * for text.
 */
package cast.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CastConstants {
    /**
     * Each of the six keys is a separate instance created once at class initialisation, so no two
     * of them share an object.
     */
    public static final com.google.android.gms.common.api.a_2.g_2 sessionKey = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2 mediaKey = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2 volumeKey = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2 deviceKey = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2 launchKey = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2 messageKey = new com.google.android.gms.common.api.a_2.g_2<>();
    /**
     * Refers to the standard UTF-8 charset, so no charset lookup can fail at runtime.
     */
    public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;

    static {
        // Reading the field makes sure CastUtils is initialised first.
        int i = CastUtils.DEFAULT_CODE;
    }
}
