/*
 * Lists the declared fields of a class and of all its superclasses below Object as accessors. The
 * array is built on the first request and cached per class in one shared instance.
 */
package jutils.opt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The accessors of the fields of a class and its superclasses (cached per class).
 */
public final class PropertyAccessors {
    private static final PropertyAccessors INSTANCE = new PropertyAccessors();

    private final Map<Class<?>, PropertyAccessor[]> cache = new HashMap<Class<?>, PropertyAccessor[]>();

    private PropertyAccessors() {
    }

    public static PropertyAccessors instance() {
        return INSTANCE;
    }

    /**
     * Synchronized because the cache is a plain HashMap shared by all callers.
     */
    public synchronized PropertyAccessor[] getAccessors(Class<?> c) {
        PropertyAccessor[] result = cache.get(c);
        if (result == null) {
            List<PropertyAccessor> list = new ArrayList<PropertyAccessor>();
            // The class's own fields come first, then those of each superclass in turn; static
            // fields are included.
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    // Synthetic fields are skipped, such as the outer-instance reference of an
                    // inner class.
                    if (!f.isSynthetic()) {
                        list.add(new PropertyAccessor(f));
                    }
                }
            }
            result = list.toArray(new PropertyAccessor[list.size()]);
            cache.put(c, result);
        }
        // Every caller gets the same cached array.
        return result;
    }
}
