// Stand-in for a serializer's "ignore this field" annotation (`annotation.Exclude` on BannerBean); no real type fits and
// no code of the tree reads it. Compile-only marker.
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Exclude {
}
