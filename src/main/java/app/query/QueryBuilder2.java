package app.query;

import Q6.d_2;
import Q6.f_2;

import c.N_2;

/**
 * Self-typed builder: each method returns T, so calls chain without casts.
 */
public interface QueryBuilder2<T extends QueryBuilder2<T>> {

    @N_2
    <U> T filter(@N_2 Class<U> valueType, @N_2 f_2<? super U> valueEncoder);

    @N_2
    <U> T sortBy(@N_2 Class<U> valueType, @N_2 d_2<? super U> valueEncoder);
}
