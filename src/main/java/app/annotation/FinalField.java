/*
 * Runtime-retained marker for fields; Error Prone's IncompatibleModifiers check rejects any field
 * that carries it while also being declared final.
 */
package app.annotation;

import com.google.errorprone.annotations.IncompatibleModifiers;

import com.google.errorprone.annotations.Modifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@IncompatibleModifiers(modifier = Modifier.FINAL)
public @interface FinalField {
}
