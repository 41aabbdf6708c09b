package jutils.prefetch;

/**
 * Loads and initializes a class ahead of its first use, on a background thread.
 */
public final class ClassPreloader {

    private ClassPreloader() {
    }

    public static void preload(final Class<?> c) {
        jutils.Log.execute(new Runnable() {
            public void run() {
                try {
                    Class.forName(c.getName(), true, c.getClassLoader());
                } catch (Throwable t) {
                    jutils.Log.debug("preload of " + c.getName() + " failed: " + t);
                }
            }
        });
    }
}
