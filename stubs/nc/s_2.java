// Stand-in for ObjectBox's @Uid under its obfuscated name (nc.s_2): the model uid of an entity or
// property.
package nc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface s_2 {
    long value() default 0;
}
