// Stand-in for Play services' ObjectWrapper (play-services-basement, AAR, not served): wraps an object in process.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    public static <T> T unwrap(IObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return ((ObjectWrapper<T>) wrapper).wrapped;
        }
        // Fails at once, where the library first tries reflection on other binders before
        // throwing.
        throw new IllegalArgumentException("Could not unwrap " + wrapper);
    }
}
