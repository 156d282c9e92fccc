/*
 * Builds a new list from a registrar's components and keeps their order. A component whose l()
 * value is null is passed through unchanged. Any other component is replaced by the result of z
 * with a factory that calls k().a(container) between Tracer.begin with that value and Tracer.end.
 */
package tracing;

import com.google.firebase.components.Component;

import com.google.firebase.components.ComponentRegistrar;

import components.ComponentRegistrar2;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentProvider implements ComponentRegistrar2 {
    @Override
    public List<Component<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        Component<?> mapFactory;
        ArrayList arrayList = new ArrayList();
        for (Component<?> component : componentRegistrar.getComponents()) {
            final String name = component.l();
            if (name == null) {
                mapFactory = component;
            } else {
                // Wrap the factory so each creation is traced under the component's name
                mapFactory = component.z(container -> {
                    // The finally block calls Tracer.end even when the factory throws, so each
                    // begin is paired with an end.
                    try {
                        Tracer.begin(name);
                        return component.k().a(container);
                    } finally {
                        Tracer.end();
                    }
                });
            }
            arrayList.add(mapFactory);
        }
        return arrayList;
    }
}
