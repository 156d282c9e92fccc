/*
 * Interface for objects exposing a string id and an optional label.
 */
package app.model;

import annotations.KeepMarker;

import androidx.annotation.Nullable;

@KeepMarker()
public interface Identifiable {
    @KeepMarker()
    String getId();

    @Nullable
    @KeepMarker()
    String getLabel();
}
