/*
 * Single-method callback handed a QueryBuilder2 of any concrete builder type.
 */
package app.query;

import androidx.annotation.NonNull;

public interface QueryListener {

    void accept(@NonNull QueryBuilder2<?> qb);
}
