// Stand-in for Firebase's com.google.firebase.components.Component (firebase-components, AAR, not served; also
// called under its obfuscated name N6.g_2): the type a component provides, its name, dependencies and factory, as the
// tree's version/ and tracing/ copies build and wrap them. Obfuscated members kept as called: l() = getName,
// k() = getFactory, z(f) = withFactory.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public final class Component<T> {
    public final Class<T> type;
    public final String name;
    public final List<Dependency> dependencies;
    public final ComponentFactory<T> factory;
    public final boolean intoSet;

    Component(Class<T> type, String name, List<Dependency> dependencies, ComponentFactory<T> factory, boolean intoSet) {
        this.type = type;
        this.name = name;
        this.dependencies = dependencies;
        this.factory = factory;
        this.intoSet = intoSet;
    }

    /**
     * One provided type only; the library's builder also takes further interfaces the component
     * provides.
     */
    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type, false);
    }

    public static <T> Builder<T> intoSetBuilder(Class<T> type) {
        return new Builder<>(type, true);
    }

    public static <T> Component<T> intoSet(T value, Class<T> type) {
        return intoSetBuilder(type).factory(c -> value).build();
    }

    public String l() {
        return name;
    }

    public ComponentFactory<T> k() {
        return factory;
    }

    @SuppressWarnings("unchecked")
    public Component<T> z(ComponentFactory<?> newFactory) {
        return new Component<>(type, name, dependencies, (ComponentFactory<T>) newFactory, intoSet);
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final boolean intoSet;
        private final List<Dependency> dependencies = new ArrayList<>();
        private String name;
        private ComponentFactory<T> factory;

        Builder(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        public Builder<T> name(String name) {
            this.name = name;
            return this;
        }

        public Builder<T> add(Dependency dependency) {
            // Any dependency is accepted; the library's Builder throws IllegalArgumentException
            // when a component depends on an interface it provides itself.
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new Component<>(type, name, new ArrayList<>(dependencies), factory, intoSet);
        }
    }
}
