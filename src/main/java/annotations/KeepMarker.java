/*
 * Marker annotation with no members, kept in generated docs, applicable to types, fields, methods
 * and constructors, and itself marked @Keep.
 */
package annotations;

import com.google.errorprone.annotations.Keep;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Keep
@Documented
// 注解的可用范围, 类/变量名/方法/构造函数.
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface KeepMarker {
}
