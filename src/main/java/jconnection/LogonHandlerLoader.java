/*
 * Creates one LogonHandlerFactory lazily by reflection and caches it; isLoaded only checks the
 * cache.
 */
package jconnection;

import jutils.Logger;

public class LogonHandlerLoader {
    private static final String FACTORY_CLASS_NAME = "jconnection.FixLogonHandlerFactory";
    private static LogonHandlerFactory instance = null;

    public static boolean isLoaded() {
        return instance != null;
    }

    private LogonHandlerLoader() {
    }

    public static LogonHandlerFactory getInstance() {
        if (instance == null) {
            try {
                download.util.JarSet jars = download.TwsLauncher.getJars();
                // The class is loaded through the launcher jar set's class loader when one exists,
                // otherwise through the thread's context loader.
                Class cls = Class.forName("jconnection.FixLogonHandlerFactory", true, jars != null ? jars.getClassLoader() : Thread.currentThread().getContextClassLoader());
                instance = (LogonHandlerFactory)cls.newInstance();
            } catch (Throwable e) {
                Logger.exception(e);
            }
        }

        return instance;
    }
}
