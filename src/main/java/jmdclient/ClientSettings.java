package jmdclient;

import belvalio.IniFile;

/**
 * The launcher's settings (jts.ini) as the market data client sees them: loaded once at start
 * up by jconnection.StartupHelper, read by the market data client.
 */
public class ClientSettings {
    private static IniFile iniFile;

    /** Makes the launcher's settings the current ones of the market data client. */
    public static synchronized void load(IniFile ini) {
        iniFile = ini;
    }

    /** The launcher's settings, or null before {@link #load}. */
    public static synchronized IniFile getIniFile() {
        return iniFile;
    }
}
