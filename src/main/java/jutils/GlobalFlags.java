package jutils;

import jclient.login.LoginSettings;

/**
 * Process-wide flags and settings of the client. The string, equality, thread and window helpers
 * come from Log, which this class extends.
 */
public class GlobalFlags extends Log {

    // Switches that nothing in the program sets: they keep their plain default.
    public static boolean active;
    public static boolean ACTIVE;
    public static boolean enabled;
    public static boolean flag;
    public static boolean state;
    public static boolean toggle;
    public static boolean toggled;
    public static boolean controlFlag;
    public static boolean debugChecks;
    public static boolean debugMode;
    public static boolean inversion;
    public static boolean paintToggle;
    public static boolean simulationFlag;
    public static boolean verbose;

    private static LoginSettings loginSettings;

    protected GlobalFlags() {
    }

    /** Registers the login model; Launcher does this before any other step reads settings. */
    public static void setSettings(LoginSettings settings) {
        loginSettings = settings;
        Log.setSettings(settings);
    }

    public static LoginSettings getLoginSettings() {
        return loginSettings;
    }

    /** The application context registered at start (the login model). */
    @SuppressWarnings("unchecked")
    public static <T> T getContext() {
        return (T) loginSettings;
    }

    /** The settings folder used when none is given: Jts under the user's home. */
    public static String getDefaultConfigDir() {
        return joinPath(System.getProperty("user.home"), "Jts") + java.io.File.separator;
    }

    /** Why no internet connection can be used (shown in the login window's tooltip). */
    public static String getNoInternetReason() {
        return System.getProperty("tws.nointernet.reason", "");
    }

    /** True on Java 8 and later. */
    public static boolean isJavaVersionSupported() {
        return Runtime.version().feature() >= 8;
    }

    public static boolean isWebstartWorkaroundNeeded() {
        return false;
    }

    public static boolean isLoginAllowed() {
        return true;
    }

    public static boolean isProxyHidden() {
        return false;
    }
}
