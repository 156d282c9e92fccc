package app.model;

import annotations.KeepMarker;

import c.P_2;

/**
 * Common contract for models that expose a string id and a label.
 */
@KeepMarker()
public interface Identifiable {
    @KeepMarker()
    String getId();

    @P_2
    @KeepMarker()
    String getLabel();
}
