/*
 * Self-typed builder whose filter and sortBy each take a value class and an encoder for it or a
 * supertype, and return the concrete type T for chaining.
 */
package app.query;

import app.encoding.TypedEncoder;
import app.encoding.ValueEncoder;

import androidx.annotation.NonNull;

public interface QueryBuilder2<T extends QueryBuilder2<T>> {

    @NonNull
    <U> T filter(@NonNull Class<U> valueType, @NonNull ValueEncoder<? super U> valueEncoder);

    @NonNull
    <U> T sortBy(@NonNull Class<U> valueType, @NonNull TypedEncoder<? super U> valueEncoder);
}
