// Stand-in for an obfuscated meta-annotation (`u6.b_2`) that the tree's nullness-default annotation types carry next
// to jsr305 @TypeQualifierDefault; its library is not identified. Compile-only marker: nothing reads it.
package u6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface b_2 {
}
