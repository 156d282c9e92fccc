/*
 * Holds a shared date pattern of year, month and day joined by hyphens.
 */
package com.obvenex.core.constants;

/** Date patterns. */
public class TimeConstants {

    public static final String yyyy_MM_dd = "yyyy-MM-dd";
}
