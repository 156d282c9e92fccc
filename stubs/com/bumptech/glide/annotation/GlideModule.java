// Stand-in for Glide 4 (AAR, not served): @GlideModule, marks the app's AppGlideModule.
package com.bumptech.glide.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has no glideName() element, which Glide's annotation declares with the default GlideApp.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface GlideModule {
}
