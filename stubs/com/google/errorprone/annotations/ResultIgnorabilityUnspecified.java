// Stand-in for Error Prone's @ResultIgnorabilityUnspecified, which the served error_prone_annotations 2.36.0 does not
// hold (one use, gservices.GservicesValue). Compile-only marker.
package com.google.errorprone.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.PACKAGE})
public @interface ResultIgnorabilityUnspecified {
}
