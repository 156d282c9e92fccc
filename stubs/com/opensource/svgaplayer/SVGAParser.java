// Stand-in for SVGAPlayer's SVGAParser (com.github.yyued:SVGAPlayer-Android, JitPack AAR, not
// served): the shared parser and its init. SVGA animations are not rendered here (see
// SVGAImageView), so the parser only keeps the application context it was given.
// Obfuscated names as the code calls them: `i` = Companion, `d()` = shareParser(), `E(ctx)` = init(ctx).
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {

    /** The companion object (obfuscated `i`). */
    public static final Companion i = new Companion();

    private static final SVGAParser SHARED = new SVGAParser(null);

    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** init(context): keeps the application context. */
    public void E(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public static final class Companion {
        /** shareParser(). */
        public SVGAParser d() {
            return SHARED;
        }
    }
}
