/*
 * Names a field and carries annotations keyed by their annotation type. Descriptors come from of,
 * with no properties, or from the builder, which gathers annotations with addProperty and copies
 * them into an unmodifiable map on build. Equality and hashing use both the name and the
 * properties.
 */
package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;

    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    @NonNull
    public static FieldDescriptorBuilder builder(@NonNull String name) {
        return new FieldDescriptorBuilder(name);
    }

    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    @Nullable
    public <T extends Annotation> T getProperty(@NonNull Class<T> type) {
        // The cast is unchecked; for builder-made descriptors, addProperty keys each value by its
        // own annotationType, so the stored value matches the requested class.
        return (T) this.properties.get(type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public int hashCode() {
        // Example: of("id") and builder("id").build() both carry empty maps, whose hash is 0, so
        // both hash to 31 times "id".hashCode() and compare equal.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    @NonNull
    public String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    public static final class FieldDescriptorBuilder {
        public Map<Class<?>, Object> properties = null;
        public final String name;

        public FieldDescriptorBuilder(String name) {
            this.name = name;
        }

        @NonNull
        public FieldDescriptor build() {
            // Copying at build means later addProperty calls on the same builder don't change
            // descriptors already built.
            return new FieldDescriptor(this.name, properties == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(this.properties)));
        }

        @NonNull
        public <T extends Annotation> FieldDescriptorBuilder addProperty(@NonNull T property) {
            if (this.properties == null) {
                this.properties = new HashMap<>();
            }
            // A second annotation of the same type replaces the first, since the key is its
            // annotationType.
            this.properties.put(property.annotationType(), property);
            return this;
        }
    }
}
