package app.query;

import c.N_2;

/**
 * Receives a query builder so the caller can add filters or sort keys.
 */
public interface QueryListener {

    void accept(@N_2 QueryBuilder2<?> qb);
}
