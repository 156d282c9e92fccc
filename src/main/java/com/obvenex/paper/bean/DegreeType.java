/*
 * Source-retained annotation naming the rotation angles, in degrees, that an annotated int may
 * take.
 */
package com.obvenex.paper.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DegreeType {
    int Rotate0 = 0;
    int Rotate90 = 90;
    int Rotate180 = 180;
    int Rotate270 = 270;
}
