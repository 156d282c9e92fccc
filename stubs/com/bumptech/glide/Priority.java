// Stand-in for Glide 4 (com.github.bumptech.glide:glide, AAR, not served): Priority of a load.
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
