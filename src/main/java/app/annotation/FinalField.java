package app.annotation;

import C6.k_2;

import com.google.errorprone.annotations.Modifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at run time so that reflection can find this marker on a field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@k_2(modifier = Modifier.FINAL)
public @interface FinalField {
}
