/*
 * Keeps gateway settings in two Properties tables: defaults, filled by the constructor, and
 * values, the live settings every getter reads. load builds the file path from the chosen
 * directory, or the settings directory when none is set, plus the file name. loadFile then resets
 * values to all defaults and overlays the file, so keys missing from the file keep their defaults.
 * save writes values to the path found by the last load, so load must run first. writeToIni copies
 * the values into the CalreLor, Communication and Logon ini sections.
 */
package calrelor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import belvalio.IniFile;
import belvalio.Settings;

/**
 * This class holds the gateway settings together with their defaults. 
 * State can be loaded and saved to disk from/to the user's file directory. 
 *
 */
public class GatewayConfig implements Cloneable {
    public static final String REMOTE_HOST_ORDER_ROUTING_KEY = "RemoteHostOrderRouting";
    public static final String REMOTE_PORT_ORDER_ROUTING_KEY = "RemotePortOrderRouting";
    public static final String LOCAL_PORT_KEY = "LocalPort";
    public static final String LOCAL_SERVER_PORT_KEY = "LocalServerPort";
    public static final String LOCAL_API_PORT_KEY = "LocalApiPort";
    public static final String REMOTE_HOST_API_KEY = "RemoteHostAPI";
    public static final String REMOTE_PORT_API_KEY = "RemotePortAPI";
    public static final String WRITE_DEBUG_KEY = "WriteDebug";
    public static final String USE_SSL_KEY = "UseSSL";
    public static final String INTERNAL_KEY = "Internal";
    public static final String TRUSTED_IPS_KEY = "TrustedIPs";
    public static final String REGION_KEY = "Region";
    public static final String HTTP_PROXY_HOST_KEY = "HttpProxyHost";
    public static final String HTTP_PROXY_PORT_KEY = "HttpProxyPort";
    public static final String NO_INTERNET_KEY = "NoInternet";
    public static final String API_ONLY_KEY = "ApiOnly";
    
    public boolean isDebug() {
        return debugFlag;
    }

    public static final String DEFAULT_TRUSTED_IP = "127.0.0.1";
    
    static final String DEFAULT_HOST = "gw1.broker.example";
    static final String DEFAULT_PORT = "4000";
    
    // Properties copy used to reset back to default values
    private final Properties defaults = new Properties();

    /**
     * Live settings; defaults are read directly only by getInt's fallback.
     */
    private final Properties values = new Properties();
    /**
     * Null means the settings directory is used; resolvePath appends the file name with no
     * separator, so the directory must already end with one.
     */
    private String configDir;
    /**
     * Set only by resolvePath, which load calls.
     */
    private String filePath;
    private final String fileComment;
    private final String fileName;
    private final boolean debugFlag;
    
    /**
     * The WriteDebug default follows the debug flag; LocalApiPort and Internal get no default, so
     * they read as 0 and false until a file or setter supplies them.
     */
    public GatewayConfig(String filename, String comment, boolean debug) {
        fileName = filename;
        fileComment = comment;
        debugFlag = debug;
        defaults.setProperty(TRUSTED_IPS_KEY, DEFAULT_TRUSTED_IP);
        defaults.setProperty(REMOTE_HOST_ORDER_ROUTING_KEY, DEFAULT_HOST);
        defaults.setProperty(REMOTE_PORT_ORDER_ROUTING_KEY, DEFAULT_PORT);
        defaults.setProperty(REMOTE_HOST_API_KEY, DEFAULT_HOST);
        defaults.setProperty(REMOTE_PORT_API_KEY, DEFAULT_PORT);
        defaults.setProperty(LOCAL_PORT_KEY, "0");
        defaults.setProperty(LOCAL_SERVER_PORT_KEY, "4000");
        defaults.setProperty(WRITE_DEBUG_KEY, Boolean.toString(debugFlag));
        defaults.setProperty(USE_SSL_KEY, "false");
        defaults.setProperty(REGION_KEY, "us");
        defaults.setProperty(HTTP_PROXY_HOST_KEY, "");
        defaults.setProperty(HTTP_PROXY_PORT_KEY, "0");
        defaults.setProperty(NO_INTERNET_KEY, "false");
        defaults.setProperty(API_ONLY_KEY, "false");
    }

    public void setDirectory(String directory) {
        configDir = directory;
    }
    
    public boolean hasProperty(String key) {
        return values.containsKey(key);
    }

    public String getString(String key) {
        return values.getProperty(key);
    }

    public Object removeProperty(String key) {
        return values.remove(key);
    }

    /**
     * Falls back to def only when the key is absent from values; the defaults table is not
     * consulted.
     */
    public String getStringOrDefault(String key, String def) {
        return values.getProperty(key, def);
    }

    public void setProperty(String key, String value) {
        values.setProperty(key, value);
    }

    /**
     * Anything other than a case-insensitive true, including a missing key, gives false.
     */
    public boolean getBoolean(String key) {
        return Boolean.valueOf(getString(key)).booleanValue();
    }

    /**
     * A missing or non-numeric value falls back to the default, and to 0 when that fails too. For
     * example, LocalApiPort has no default, so with no stored value both parses throw and the
     * result is 0.
     */
    public int getInt(String key) {
        try {
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException ex) {
            try {
                return Integer.parseInt(defaults.getProperty(key));
            } catch (NumberFormatException ex2) {
                return 0;
            }
        }
    }

    /**
     * def is registered only when the key has no default yet, so a later call with another def
     * does not change it, and a stored value still wins.
     */
    public int getIntOrDefault(String key, int def) {
        if (!defaults.containsKey(key)) {
            defaults.setProperty(key, Integer.toString(def));
        }
        return getInt(key);
    }

    public void setInt(String key, int val) {
        setProperty(key, Integer.toString(val));
    }

    public void setBoolean(String key, boolean val) {
        setProperty(key, Boolean.toString(val));
    }

    /**
     * Load values from the given file on top of the defaults.
     */
    boolean loadFile(String filePath) {
        boolean fileLoaded = false;
        // Clearing first and then copying every default means keys absent from the new file return
        // to their defaults instead of keeping earlier values.
        values.clear();
        applyDefaults(true); // fill all properties with defaults from copy

        try (FileInputStream in = new FileInputStream(filePath)) {
            Properties p = new Properties();
            p.load(in);
            // File entries override the defaults; a missing or unreadable file leaves values equal
            // to the defaults and returns false.
            values.putAll(p);
            fileLoaded = true;
        } catch (Throwable t) {
            fileLoaded = false;
        }
        return fileLoaded;
    }

    /**
     * Load values from disk.
     */
    public boolean load() {
        resolvePath();
        return loadFile(filePath);
    }

    /**
     * The directory and file name are joined as plain strings.
     */
    private void resolvePath() {
        filePath = configDir;
        if (filePath == null) {
            filePath = Settings.getSettingsDirectory();
        }
        filePath += fileName;
    }

    /**
     * Save values to disk.
     */
    public boolean save() {
        // Uses the path from the last load; returns false when the file cannot be opened or
        // written.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            return store(out);
        } catch (IOException ex) {
            return false;
        }
    }
    
    private boolean store(OutputStream out) {
        try {
            values.store(out, fileComment);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
    
    /**
     * Applies defaults to any unset values.
     * @param applyAll  apply all values, not just any unset values.
     */
    public void applyDefaults(boolean applyAll) {
        if (applyAll) {
            values.putAll(defaults);
            return;
        }
        for (Object key : defaults.keySet()) {
            if (!values.containsKey(key)) {
                values.put(key, defaults.get(key));
            }
        }
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same defaults and values tables
     * and changes made through either object show in both. The exception cannot occur because the
     * class implements Cloneable.
     */
    public GatewayConfig copy() {
        try {
            return (GatewayConfig)super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Gives values in properties-file format with the file comment header, as save would write
        // them.
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        store(value);
        return value.toString();
    }

    /**
     * Writes the values of the given GatewayConfig to the specified ini file
     * @param config    Values to set
     * @param ini       Target object for values to be set
     */
    public static void writeToIni(GatewayConfig config, IniFile ini) {
        // Numeric and boolean keys go through getInt and getBoolean, so a missing number becomes
        // its default or 0 and a missing boolean becomes false.
        ini.setString("CalreLor", REMOTE_HOST_ORDER_ROUTING_KEY, config.getString(REMOTE_HOST_ORDER_ROUTING_KEY));
        ini.setInt("CalreLor", REMOTE_PORT_ORDER_ROUTING_KEY, config.getInt(REMOTE_PORT_ORDER_ROUTING_KEY));
        ini.setInt("CalreLor", LOCAL_SERVER_PORT_KEY, config.getInt(LOCAL_SERVER_PORT_KEY));
        ini.setInt("CalreLor", LOCAL_API_PORT_KEY, config.getInt(LOCAL_API_PORT_KEY));
        ini.setBoolean("CalreLor", WRITE_DEBUG_KEY, config.getBoolean(WRITE_DEBUG_KEY));
        ini.setBoolean("CalreLor", API_ONLY_KEY, config.getBoolean(API_ONLY_KEY));
        ini.setString("CalreLor", TRUSTED_IPS_KEY, config.getString(TRUSTED_IPS_KEY));        
        ini.setString("Communication", REGION_KEY, config.getString(REGION_KEY));
        ini.setString("Communication", HTTP_PROXY_HOST_KEY, config.getString(HTTP_PROXY_HOST_KEY));        
        ini.setInt("Communication", HTTP_PROXY_PORT_KEY, config.getInt(HTTP_PROXY_PORT_KEY));
        ini.setInt("Communication", LOCAL_PORT_KEY, config.getInt(LOCAL_PORT_KEY));
        ini.setBoolean("Communication", NO_INTERNET_KEY, config.getBoolean(NO_INTERNET_KEY));
        ini.setBoolean("Communication", INTERNAL_KEY, config.getBoolean(INTERNAL_KEY));
        ini.setBoolean("Logon", USE_SSL_KEY, config.getBoolean(USE_SSL_KEY));
        
        // The API host and port are written together as one Peer entry; with the defaults this is
        // the default host, a colon and 4000.
        String apiPeer = config.getString(REMOTE_HOST_API_KEY)
                         + ":" + config.getInt(REMOTE_PORT_API_KEY);
        ini.setString("Communication", "Peer", apiPeer);
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
