// Stand-in for ObjectBox's @Id under its obfuscated name (nc.i_2): the entity's long id field.
package nc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface i_2 {
}
