/*
 * Holds one static LoginContext shared by every caller and routes user, localization and
 * settings-directory calls through it. Replacing the context changes the answers of all the other
 * methods. The class also holds the static runMode switch that the package reads.
 */
package belvalio;

import jclient.login.LoginContext;
import jclient.login.LoginSettings;

import jutils.GlobalFlags;

public class BaseSettings {
    private static LoginContext s_applicationContext = new LoginSettings();

    public static void setApplicationContext( LoginContext context) {
        s_applicationContext = context;
    }

    public static LoginContext getApplicationContext() {
        return s_applicationContext;
    }

    public static String getLocalized( String rawValue) {
        LoginContext loginContext = getApplicationContext();
        // Localization is left wholly to the context's resolveLocation.
        return loginContext.resolveLocation( rawValue);
    }

    /**
     * The current user is stored as the context's base directory, and getCurrentUser reads it back
     * from there.
     */
    public static void setCurrentUser( String user) {
       getApplicationContext().setBaseDir( user);
    }

    public static String getCurrentUser() {
        return getApplicationContext().getBaseDir();
    }

    public static boolean isCurrentUser( String user) {
        return GlobalFlags.areEqual( GlobalFlags.normalize( getApplicationContext().getBaseDir() ),
                GlobalFlags.normalize( user ));
    }

    public static void setSettings( LoginContext context) {
        setApplicationContext( context);
    }

    /** The directory settings go to when none was chosen: Jts under the user's home. */
    public static String getDefaultSettingsDir() {
        return System.getProperty( "user.home") + java.io.File.separator + "Jts";
    }

    /** The settings directory chosen at login, or the default one. */
    public static String getSettingsDir() {
        String dir = getApplicationContext().getJtsDir();
        // Null, empty or all-space values fall back to the default; for example, "  " trims to
        // length 0 and yields the default directory.
        return dir == null || dir.trim().length() == 0 ? getDefaultSettingsDir() : dir;
    }

    public static boolean isSettingsDir( String dir) {
        // Both paths are made absolute before the comparison, so a relative path that names the
        // same place matches; a null argument gives false.
        return dir != null && new java.io.File( dir).getAbsoluteFile().equals( new java.io.File( getSettingsDir()).getAbsoluteFile());
    }

    public static void setSettingsDir( String dir) {
        getApplicationContext().setJtsDir( dir);
    }

    /**
     * Read throughout belvalio to choose between two behaviours, and 0 by default.
     */
    public static int runMode;
}
