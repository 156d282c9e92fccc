// Stand-in for Firebase's ComponentRegistrarProcessor (firebase-components, AAR, not served), under the name the
// tree's tracing copy implements: turns a registrar's components into the list that is registered.
package components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentRegistrar2 {
    List<Component<?>> wrapComponents(ComponentRegistrar registrar);
}
