/*
 * Immutable pair of a name, marked @NonNull, and an int count, readable as public final fields or
 * through the getters.
 */
package app.cache2;

import androidx.annotation.NonNull;

public final class NamedCount {
    public final String name;
    public final int count;

    public NamedCount(@NonNull String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
