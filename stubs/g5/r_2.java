// Stand-in for Play services' com.google.android.gms.common.internal.Objects (obfuscated g5.r_2; AAR, not served):
// b = equal, c = hashCode, d(o).a(k, v) = toStringHelper(o).add(k, v).
package g5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * b is null-safe equality, c hashes its arguments as one array, and d's helper prints
 * SimpleName{name=value, ...}.
 */
public final class r_2 {
    private r_2() {
    }

    public static boolean b(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int c(Object... values) {
        return Arrays.hashCode(values);
    }

    public static ToStringHelper d(Object instance) {
        return new ToStringHelper(instance);
    }

    public static final class ToStringHelper {
        private final Object instance;
        private final List<String> fields = new ArrayList<>();

        ToStringHelper(Object instance) {
            this.instance = instance;
        }

        public ToStringHelper a(String name, Object value) {
            fields.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            return instance.getClass().getSimpleName() + "{" + String.join(", ", fields) + "}";
        }
    }
}
