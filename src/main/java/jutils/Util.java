package jutils;

/**
 * Reflection helpers and the log (see Log).
 */
public class Util extends Log {

    protected Util() {
    }

    /** o is an instance of cls (false for null). */
    public static boolean isInstanceOf(Object o, Class<?> cls) {
        return o != null && cls.isInstance(o);
    }

    /** A new instance of cls through its no-argument constructor; null if that fails. */
    public static Object newInstance(Class<?> cls) {
        try {
            java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            error("Cannot create " + cls.getName(), e);
            return null;
        }
    }

    public static String escape(String s) {
        return Html.escape(s);
    }
}
