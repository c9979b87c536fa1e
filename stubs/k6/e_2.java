// Plain stand-in for the Firebase app: the default instance and its components, one of each class.
package k6;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {

    private static e_2 defaultApp;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static synchronized e_2 c() {
        if (defaultApp == null) {
            defaultApp = new e_2();
        }
        return defaultApp;
    }

    public synchronized <T> T b(Class<T> type) {
        try {
            if (!components.containsKey(type)) {
                components.put(type, type.getDeclaredConstructor().newInstance());
            }
            return type.cast(components.get(type));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No component " + type.getName(), e);
        }
    }
}
