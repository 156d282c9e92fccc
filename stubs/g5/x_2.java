// Stand-in for a Play services keep marker (obfuscated g5.x_2; play-services-base, AAR, not served). Compile-only.
package g5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface x_2 {
}
