package jutils;

import java.lang.reflect.Method;

/**
 * Calls a method of a target by name (a button's action named after its handler).
 */
public class MethodInvoker {
    private final Object target;

    public MethodInvoker(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    /** Calls the no-argument method name of the target; failures are logged. */
    public Object invoke(String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name);
                m.setAccessible(true);
                return m.invoke(target);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                Log.error("Calling " + name + " failed", e);
                return null;
            }
        }
        Log.error("No method " + name + " in " + target.getClass().getName());
        return null;
    }
}
