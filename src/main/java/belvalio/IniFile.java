/*
 * Reads and writes INI-style settings files, keeping each section as an IniSection in this
 * Hashtable under its lowercased name. loadFile clears the table and parses the file line by line.
 * Most static helpers follow the same cycle: create a new IniFile, load a path (often getIniPath),
 * change one value and save back to that path, so each call rereads the whole file. In-memory
 * changes held by another instance are not merged in. The static s_originalIniFile is shared
 * state: recordOriginalIniFile sets it, and hasChangedOriginalFile and saveUploadState read it.
 */
package belvalio;

import feature.configupload.ConfigUploadState;

import iserver.ServerState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

import jconnection.ServerAddress;

import jutils.GlobalFlags;
import jutils.Logger;
import jutils.FileUtils;
import jutils.IniSection;

import trader.common.url.UrlUtils;

public class IniFile extends Hashtable {

    /**
     * File name that getIniPath passes to BaseSettings.getLocalized to get the full path.
     */
    public final static String JTS_INITIALIZATION_FILE_NAME = "jts.ini";

    private static final String SETTINGS = "settings";
    public static final String LOGON = "Logon";
    private static final String USE_REMOTE_SETTINGS = "useRemoteSettings";
    private static final String COLOR_PALLET_NAME = "colorPalletName";
    public static final String USE_SSL = "UseSSL";
    private static final String LOCALE = "Locale";
    private static final String OS_TITLEBAR = "os_titlebar";
    public static final String HTTP_PROXY_HOST = "HttpProxyHost";
    public static final String HTTP_PROXY_PORT = "HttpProxyPort";
    public static final String NO_INTERNET = "NoInternet";
    private static final String PROXY_MSG_SHOWN = "displayedproxymsg";
    public static final String COMMUNICATION = "Communication";
    public static final String REGION = "Region";
    public static final String PEER = "Peer";
    public static final String UI = "UI";
    public static final String LOCAL_PORT = "LocalPort";
    public static final String INTERNAL = "Internal";
    public static final String DEBUG = "Debug";
    public static final String BETA = "beta";
    public static final String QA = "qa";
    public static final String SETTINGS_DIR = "SettingsDir";
    public static final String COLOR_PALETTE = "ColorPalletName";
    public static final String CHECK_VERSION = "CheckVersion";
    public static final String SUPPRESS_UPGRADE = "suppress_upgrade";
    public static final String STEPS = "Steps";
    public static final String GATEWAY = "CalreLor";
    public static final String REMOTE_HOST_ORDER_ROUTING = "RemoteHostOrderRouting";
    public static final String REMOTE_PORT_ORDER_ROUTING = "RemotePortOrderRouting";
    public static final String LOCAL_SERVERPORT = "LocalServerPort";
    public static final String LOCAL_API_PORT = "LocalApiPort";
    public static final String WRITE_DEBUG = "WriteDebug";
    public static final String TRUSTED_HOSTS = "TrustedIPs";
    public static final String API_ONLY = "ApiOnly";

    public final static String UI_LOCK_CHECK_DELAY = "uiLockCheckDelay";
    public final static String UI_LOCK_START_GRACE = "uiLockStartGrace";
    public final static String UI_LOCK_WINDOW_GRACE = "uiLockWindowGrace";
    public final static String UI_IGNORE_USER_BOOK = "ignoreUserBook";

    /**
     * Proxy defaults: setProxy's update calls remove a key whose value equals its default instead
     * of writing it, and getProxySettings falls back to these values.
     */
    private static final String EMPTY_PROXY_HOST = "";
    private static final int EMPTY_PROXY_PORT = 0;
    private static final boolean DEFAULT_NO_INTERNET = false;

    /**
     * Path of the ini file as it was when recordOriginalIniFile ran. It is null until then, and
     * stays null if no file existed at that moment.
     */
    private static String s_originalIniFile = null;


    public static String getIniPath() {
        return BaseSettings.getLocalized(JTS_INITIALIZATION_FILE_NAME);
    }


    /**
     * In run mode 0, returns true only when an original path was recorded and GlobalFlags.isEqual
     * reports it different from the current getIniPath. For example, recorded "a/jts.ini" and
     * current "b/jts.ini" gives true, while nothing recorded gives false.
     */
    public static boolean hasChangedOriginalFile() {
        int runMode = BaseSettings.runMode;
        String originalIniFile = getOriginalIniFile();
        boolean result = GlobalFlags.isNotEmpty(originalIniFile);
        if (runMode == 0) {
            if (!result) {
                return false;
            }
            result = GlobalFlags.isEqual(getIniPath(), originalIniFile);
        }
        if (runMode != 0) {
            return result;
        }
        return !result;
    }


    /**
     * Stores the path only if the file exists, so a missing ini leaves any earlier value in place;
     * exceptions are logged, not thrown.
     */
    public static void recordOriginalIniFile() {
        try {
            String iniPath = getIniPath();
            File file  = new File(iniPath);
            if (file.exists()) {
                s_originalIniFile = iniPath;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    public static String getOriginalIniFile() {
        return s_originalIniFile;
    }


    /**
     * In run mode 0, creates an empty file only when none exists; an IOException is logged and the
     * caller gets no signal.
     */
    public void touchFile(String path) {
        try {
            boolean exists = FileUtils.exists(path);
            if (BaseSettings.runMode == 0 && !exists) {
                new File(path).createNewFile();
            }
        } catch (IOException e) {
            Logger.logError("Touch file " + path + " failed", e);
        }
    }

    /** Loads the file into IniFile */

    public boolean loadFile(String file) {
        return loadFile(file, true);
    }


    /**
     * Returns false when the file is missing or ServerState reports stopped. In the stopped case
     * the current table is left as it was, because clear() comes after that check.
     */
    public boolean loadFile(String file, boolean logErrors) {
        try {
            if (ServerState.getInstance().isStopped()) {
                return false;

            }
            // Clearing before the existence check means a load of a missing file leaves the table
            // empty rather than holding stale sections.
            clear();

            if (!FileUtils.exists(file)) {
                if (logErrors && !GlobalFlags.isSilent())
                    Logger.logWarning("The file " + file + " does not exist");
                return false;
            }

            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));

            IniSection section = null;
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.length() == 0) {
                    continue;
                }
                // The header name is the line minus its first and last characters, trimmed, so
                // "[Logon]" gives section "Logon", stored under "logon".
                if (line.charAt(0) == '[') {
                    String sectionName = line.substring(1,line.length() - 1).trim();
                    section = new IniSection(sectionName);
                    // A repeated header creates a fresh IniSection that replaces the earlier one
                    // under the same key, so keys read under the first occurrence are dropped.
                    putSection(sectionName, section);
                } else if (section != null) {
                    // Splits at the first '=', so "a = b=c" gives key "a" and value "b=c". Lines
                    // with no '=' are skipped silently.
                    int i = line.indexOf('=');
                    if (i == -1) {
                        continue;
                    }
                    String key = line.substring(0, i).trim();
                    String value = line.substring(i + 1).trim();
                    section.setValue(key, value);
                } else {
                    // Key lines that come before any section header have nowhere to go and are
                    // discarded.
                    Logger.logWarning("Data not in section ignored");
                }
            }
            bufferedReader.close();
            return true;
        } catch (IOException e) {
            Logger.logError("Read file " + file + " failed", e);
            return false;
        }
    }


    /**
     * Sections are written in Hashtable iteration order, which need not match the order they had
     * in the loaded file. FileOutputStream truncates the target before anything is written.
     */
    public boolean saveFile(String file) {
        int runMode = BaseSettings.runMode;
        try (final FileOutputStream out = new FileOutputStream(file)) {
            for (final Iterator iter = values().iterator(); iter.hasNext();) {
                final IniSection section = (IniSection) iter.next();
                section.write(out);
                if (runMode != 0) return true;
                if (runMode != 0) break;
            }
            out.close();
            return true;
        } catch (IOException e) {
            Logger.logError("Writing file " + file + " failed", e);
            return false;
        }
    }


    /**
     * Lowercases the name, so "Logon", "LOGON" and "logon" reach the same section; a null name
     * throws NullPointerException.
     */
    public IniSection getSection(String key) {
        return (IniSection) get(key.toLowerCase());
    }


    public IniSection putSection(String key, IniSection value) {
        return (IniSection) super.put(key.toLowerCase(), value);
    }


    /**
     * Sends raw Hashtable puts through putSection so every key is lowercased. A non-String key or
     * non-IniSection value throws ClassCastException.
     */
    @Override
    public Object put(Object key, Object value) {
        return putSection((String) key, (IniSection) value);
    }


    /**
     * Any failure, such as a missing section or key or a value like "12a", yields def, because all
     * exceptions are swallowed.
     */
    public int getInt(String section, String key, int def) {
        int ret = def;
        try {
            String val = getValue(section, key);
            if (val != null) {
                ret = Integer.parseInt(val);
            }
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Returns def for null or unparsable input, e.g. toInt("", 5) is 5 and toInt("7", 5) is 7.
     */
    public static int toInt(String str, int def) {
        try {
            if (str != null) {
                return Integer.parseInt(str);
            }
        } catch (Exception e) {
            return def;
        }
        return def;
    }


    public boolean getBoolean(String section, String key) {
        return getBoolean(section, key, false);
    }


    public boolean getBoolean(String section, String key, boolean def) {
        String v = getValue(section, key);
        if (v == null)
            return def;

        // A present value is true only for "1" or "true" in any case. Any other present value,
        // such as "yes", gives false rather than def.
        return "1".equals(v) || Boolean.TRUE.toString().equalsIgnoreCase(v);
    }


    public String getString(String section, String key, String def) {
        String v = getValue(section, key);
        if (v == null)
            return def;

        return v;
    }


    /**
     * Returns null when either the section or the key is absent; the getters use this to fall back
     * to their defaults.
     */
    public String getValue(String section, String key) {
        final IniSection iniSec = getSection(section);
        return iniSec == null ? null : iniSec.getValue(key);
    }


    public void setBoolean(String section, String key, boolean value) {
        setString(section, key, Boolean.toString(value));
    }


    public void setInt(String section, String key, int value) {
        setString(section, key, Integer.toString(value));
    }


    public void setString(String section, String key, String value) {
        final IniSection iniSec = getOrCreateSection(section);
        iniSec.setValue(key, value);
    }

    /**
     * returns the section, and creates it if
     * it doesn't exist
     */

    public IniSection getOrCreateSection(String section) {
        // Only in run mode 0 is a missing section created, stored under the lowercased name but
        // built with the name as passed.
        IniSection iniSec = getSection(section);
        if (BaseSettings.runMode == 0) {
            if (iniSec == null) {
                iniSec = new IniSection(section);
                putSection(section, iniSec);
            }
        }
        return iniSec;
    }

    /**
     * removes the value if it is set to the default
     */

    public void updateBoolean(String section, String key, boolean value, boolean defaultValue) {
        // In run mode 0, a value equal to its default is removed rather than written, which keeps
        // defaults out of the file. For example, setProxy with noInternet false deletes
        // NoInternet.
        if (value == defaultValue) {
            removeValue(section, key);
            if (BaseSettings.runMode == 0) {
                return;
            }
        }
        setBoolean(section, key, value);
    }

    /**
     * removes the value if it is set to the default
     */

    public void updateInt(String section, String key, int value, int defaultValue) {
        if (value == defaultValue) {
            removeValue(section, key);
            if (BaseSettings.runMode == 0) {
                return;
            }
        }
        setInt(section, key, value);
    }

    /**
     * removes the value if it is set to the default
     */

    public void updateString(String section, String key, String value, String defaultValue) {
        // Strings are compared with GlobalFlags.isEqual instead of ==, so equal contents count as
        // the default.
        if (GlobalFlags.isEqual(value, defaultValue)) {
            removeValue(section, key);
            if (BaseSettings.runMode == 0) {
                return;
            }
        }
        setString(section, key, value);
    }


    /**
     * Does nothing when the section is absent.
     */
    private void removeValue(String section, String key) {
        final IniSection iniSec = getSection(section);
        if (BaseSettings.runMode == 0 && iniSec != null) {
            iniSec.remove(key);
        }
    }


    /**
     * Reads the file from disk on every call. A missing file leaves the table empty, so
     * defaultValue comes back.
     */
    public static int readInt(String section, String key, int defaultValue) {
        try {
            IniFile iniFile = new IniFile();
            iniFile.loadFile(getIniPath());
            return iniFile.getInt(section, key, defaultValue);
        } catch (Exception e) {
            Logger.logException(e);
            return defaultValue;
        }
    }


    public static String readString(String section, String key, String defaultValue) {
        try {
            IniFile iniFile = new IniFile();
            iniFile.loadFile(getIniPath());
            return iniFile.getString(section, key, defaultValue);
        } catch (Exception e) {
            Logger.logException(e);
            return defaultValue;
        }
    }


    /**
     * Saves only when the load succeeded, so a missing ini file is not created here.
     */
    public static void writeSetting(String section, String key, String value) {
        String iniPath = getIniPath();
        IniFile iniFile = new IniFile();
        boolean loaded = iniFile.loadFile(iniPath);
        if (BaseSettings.runMode == 0 && loaded) {
            iniFile.setString(section, key, value);
            iniFile.saveFile(iniPath);
        }
    }


    /**
     * If the file is loaded, saves the flag for using remote
     * settings with the specified value.
     */

    public void setUseRemoteSettings(String file, boolean enable) {
        // Loading replaces whatever this instance held with the file's contents before the flag is
        // written as "true" or "false" under Logon/useRemoteSettings.
        if (loadFile(file)) {
            Setting setting = new Setting(this, LOGON, USE_REMOTE_SETTINGS, null);
            setting.setString(enable ? "true" : "false");
            saveFile(file);
        }
    }


    public static void setColorPalette(String file, String paletteName) {
        IniFile iniFile = new IniFile();
        if (iniFile.loadFile(file)) {
            // "classic" is the default palette name passed with Logon/colorPalletName;
            // getColorPalette passes the same default.
            Setting setting = new Setting(iniFile, LOGON, COLOR_PALLET_NAME, "classic");
            setting.setString(paletteName);
            iniFile.saveFile(file);
        }
    }


    public static void setOsTitlebar(String file, boolean value) {
        IniFile iniFile = new IniFile();
        boolean loaded = iniFile.loadFile(file);
        if (BaseSettings.runMode == 0 && loaded) {
            iniFile.setBoolean(LOGON, OS_TITLEBAR, value);
            iniFile.saveFile(file);
        }
    }


    public static void setPeerAndSsl(String file, String server, int port, boolean useSsl) {
        IniFile iniFile = new IniFile();
        if (iniFile.loadFile(file)) {
            Setting setting = new Setting(iniFile, COMMUNICATION, PEER, null);
            // The peer is stored as one "host:port" string, e.g. host1 and 4001 give "host1:4001".
            setting.setString(server + ":" + port);
            iniFile.setBoolean(LOGON, USE_SSL, useSsl);
            iniFile.saveFile(file);
        }
    }


    public static void setLocale(String file, String locale) {
        IniFile iniFile = new IniFile();
        boolean loaded = iniFile.loadFile(file);
        if (BaseSettings.runMode == 0 && loaded) {
            iniFile.setString(LOGON, LOCALE, locale);
            iniFile.saveFile(file);
        }
    }


    /**
     * Returns three Settings in fixed order: host, port, no-internet flag. Callers rely on these
     * positions.
     */
    public Setting[] getProxySettings() {
        Setting[] settings = new Setting[3];
        settings[0] = new Setting(this, COMMUNICATION, HTTP_PROXY_HOST, EMPTY_PROXY_HOST);
        settings[1] = new Setting(this, COMMUNICATION, HTTP_PROXY_PORT, EMPTY_PROXY_PORT);
        settings[2] = new Setting(this, COMMUNICATION, NO_INTERNET, DEFAULT_NO_INTERNET);
        return settings;
    }


    /**
     * The load result is ignored. A missing file gives Settings over an empty table.
     */
    public static Setting[] loadProxySettings(String file) {
        IniFile iniFile = new IniFile();
        iniFile.loadFile(file);
        return iniFile.getProxySettings();
    }


    /**
     * Only runs when the file loaded in run mode 0. Empty host, port 0 or noInternet false each
     * remove their key instead of storing it.
     */
    public static void setProxy(String file, String host, int port, boolean noInternet) {
        IniFile iniFile = new IniFile();
        boolean loaded = iniFile.loadFile(file);
        if (BaseSettings.runMode == 0 && loaded) {
            iniFile.updateString(COMMUNICATION, HTTP_PROXY_HOST, host, EMPTY_PROXY_HOST);
            iniFile.updateInt(COMMUNICATION, HTTP_PROXY_PORT, port, EMPTY_PROXY_PORT);
            iniFile.updateBoolean(COMMUNICATION, NO_INTERNET, noInternet, false);
            iniFile.saveFile(file);
        }
    }


    public static String getColorPalette(String file) {
        IniFile iniFile = new IniFile();
        iniFile.loadFile(file);
        return new Setting(iniFile, LOGON, COLOR_PALLET_NAME, "classic").getString();
    }


    public static boolean isOsTitlebar(String file) {
        IniFile iniFile = new IniFile();
        iniFile.loadFile(file);
        return new Setting(iniFile, LOGON, OS_TITLEBAR, false).getBoolean();
    }


    /**
     * The value goes into section "settings" as a decimal string. Loading first replaces this
     * instance's contents.
     */
    public void setSettingLong(String name, long value) {
        String file = getIniPath();
        if (loadFile(file)) {
            Setting setting = new Setting(this, SETTINGS, name, null);
            setting.setString("" + value);
            saveFile(file);
        }
    }


    /**
     * In run mode 0, the result is -1 when the file does not load, the key is empty or absent, the
     * value is not a long, or the value is not positive. For example "42" gives 42, "0" gives -1
     * and "abc" gives -1.
     */
    public long getSettingLong(String name) {
        int runMode = BaseSettings.runMode;
        long ret = -1;
        String file = getIniPath();
        if (loadFile(file)) {
            Setting setting = new Setting(this, SETTINGS, name, null);
            String s = setting.getString();
            if (runMode == 0) {
                if (GlobalFlags.isNotEmpty(s)) {
                    try {
                        s = setting.getString();
                    } catch (Exception e) {
                        return -1L;
                    }
                } else {
                    return -1L;
                }
            }
            try {
                ret = Long.parseLong(s);
                if (runMode == 0) {
                    ret = ret > 0 ? ret : -1L;
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }


    /**
     * In run mode 0, when download is supported, stores checkState in the state and writes it as
     * useRemoteSettings to the current ini. If an original ini was recorded, the same value is
     * written there too. When download is unsupported, upload is forced to false and no file is
     * touched.
     */
    public static void saveUploadState(ConfigUploadState state, boolean checkState) {
        int runMode = BaseSettings.runMode;
        if (runMode == 0) {
            if (!state.isDownloadUnsupported()) {
                state.setUploadRequested(checkState);
                new IniFile().setUseRemoteSettings(getIniPath(), state.isUploadRequested());
                if (runMode == 0) {
                    if (GlobalFlags.isNotEmpty(getOriginalIniFile())) {
                        new IniFile().setUseRemoteSettings(getOriginalIniFile(), state.isUploadRequested());
                    } else {
                        return;
                    }
                }
                if (runMode == 0) {
                    return;
                }
            }
        }
        state.setUploadRequested(false);
    }


    /**
     * In run mode 0, returns the raw UseSSL string from the Logon section, or null if the file
     * does not load or the key is absent.
     */
    public static String getUseSsl(String file) {
        IniFile iniFile = new IniFile();
        String rc = null;
        if (BaseSettings.runMode == 0) {
            if (iniFile.loadFile(file)) {
                rc = iniFile.getValue(LOGON, USE_SSL);
            }
        } else {
            rc = iniFile.getValue(file, USE_SSL);
        }
        return rc;
    }


    public static void setRegion(String file, String region) {
        IniFile iniFile = new IniFile();
        boolean loaded = iniFile.loadFile(file);
        if (BaseSettings.runMode == 0 && loaded) {
            iniFile.setString(COMMUNICATION, REGION, region);
            iniFile.saveFile(file);
        }
    }


    /**
     * Reads Communication/Region from the IniFile passed in, not from this instance, with "" as
     * default.
     */
    public String getRegion(IniFile iniFile) {
        Setting setting = new Setting(iniFile, COMMUNICATION, REGION, "");
        return setting.getString();
    }


    public static void setProxyMsgShown(String file) {
        IniFile iniFile = new IniFile();
        boolean loaded = iniFile.loadFile(file);
        if (BaseSettings.runMode == 0 && loaded) {
            iniFile.setString(LOGON, PROXY_MSG_SHOWN, "1");
            iniFile.saveFile(file);
        }
    }


    /**
     * In run mode 0, returns true only when the file loaded and displayedproxymsg reads as true,
     * which setProxyMsgShown writes as "1".
     */
    public static boolean isProxyMsgShown(String file) {
        IniFile iniFile = new IniFile();
        boolean loaded = iniFile.loadFile(file);
        if (BaseSettings.runMode != 0) {
            return loaded;
        }
        return loaded ? iniFile.getBoolean(LOGON, PROXY_MSG_SHOWN) : false;
    }


    /**
     * Peer and UseSSL are written together when save is true. In run mode 0 that happens when the
     * stored UseSSL differs from the address's flag, or when UseSSL is absent and hardReset is
     * set. For example, stored "true" with a non-SSL address saves.
     */
    public static void saveServerAddress(ServerAddress serverAddress, boolean hardReset) {
        int runMode = BaseSettings.runMode;
        String file = getIniPath();
        IniFile iniFile = new IniFile();
        // Gives up only when the file exists but could not be read. A missing file continues with
        // an empty table, and saveFile then creates it.
        if (!iniFile.loadFile(file) && FileUtils.exists(file)) {
            return;
        }
        boolean save = false;
        String useSslStr = iniFile.getValue(LOGON, USE_SSL);
        if (runMode != 0) {
            save = hardReset;
        } else {
            if (useSslStr != null) {
                // Boolean.valueOf treats anything other than "true" in any case as false.
                boolean useSsl = Boolean.valueOf(useSslStr);
                if (useSsl != serverAddress.isSsl()) {
                    save = true;
                }
            } else if (hardReset) {
                save = true;
            }
            // a local host address is never stored
            if (UrlUtils.isLocalHost(serverAddress.getHost())) {
                save = false;
            }
        }
        if (save) {
            Setting setting = new Setting(iniFile, COMMUNICATION, PEER, null);
            setting.setString(serverAddress.getHost() + ":" + serverAddress.getPort());
            iniFile.setBoolean(LOGON, USE_SSL, serverAddress.isSsl());
            iniFile.saveFile(file);
        }
    }


    /**
     * Writes Peer unconditionally and leaves UseSSL as it was in the file.
     */
    public static void saveServerAddress(ServerAddress serverAddress) {
        String iniPath = getIniPath();
        IniFile iniFile = new IniFile();
        if (!iniFile.loadFile(iniPath) && FileUtils.exists(iniPath)) {
            return;
        }
        Setting setting = new Setting(iniFile, COMMUNICATION, PEER, null);
        setting.setString(serverAddress.getHost() + ":" + serverAddress.getPort());
        iniFile.saveFile(iniPath);
    }


    /**
     * In run mode 0, a null or empty directory is ignored rather than written.
     */
    public static void saveSettingsDir(String dir) {
        if (BaseSettings.runMode == 0) {
            if (!GlobalFlags.isNotEmpty(dir)) {
                return;
            }
        }
        setSettingsDir(dir, getIniPath());
    }


    public static void setSettingsDir(String dir, String file) {
        IniFile iniFile = new IniFile();
        boolean loaded = iniFile.loadFile(file);
        if (BaseSettings.runMode == 0 && loaded) {
            iniFile.setString(COMMUNICATION, SETTINGS_DIR, dir);
            iniFile.saveFile(file);
        }
    }

    // ---- the names other classes call these operations by ----

    public static String getDefaultPath() {
        return getIniPath();
    }

    public boolean open(String file) {
        return loadFile(file);
    }

    public boolean load(String file) {
        return loadFile(file);
    }

    public boolean load(String file, boolean logErrors) {
        return loadFile(file, logErrors);
    }

    public boolean save(String file) {
        return saveFile(file);
    }

    public void setValue(String section, String key, String value) {
        setString(section, key, value);
    }

    public void setValue(String section, String key, int value) {
        setInt(section, key, value);
    }

    public void setValue(String section, String key, boolean value) {
        setBoolean(section, key, value);
    }

    public long getLong(String name) {
        return getSettingLong(name);
    }

    public void setLong(String name, long value) {
        setSettingLong(name, value);
    }

    /** The saved proxy settings of the file, or null when it holds no proxy host. */
    public static Setting[] getSavedProxy(String file) {
        IniFile iniFile = new IniFile();
        // Loads without logging a missing file. A null or empty host both count as no proxy.
        String host = iniFile.loadFile(file, false) ? iniFile.getValue(COMMUNICATION, HTTP_PROXY_HOST) : null;
        if (host == null || host.length() == 0) {
            return null;
        }
        return iniFile.getProxySettings();
    }

    public static void writeProxySettings(String file, String host, int port, boolean noInternet) {
        setProxy(file, host, port, noInternet);
    }

    public static boolean isNoInternetNotified(String file) {
        return isProxyMsgShown(file);
    }

    public static void setNoInternetNotified(String file) {
        setProxyMsgShown(file);
    }

    public static boolean hasOriginalIni() {
        String original = getOriginalIniFile();
        return original != null && original.length() > 0;
    }

    public static String getOriginalIniPath() {
        return getOriginalIniFile();
    }

    public static void rememberOriginalIni() {
        recordOriginalIniFile();
    }

    public static void storeConnection(ServerAddress serverAddress) {
        saveServerAddress(serverAddress);
    }

    public static void write(ServerAddress serverAddress) {
        // Passes hardReset true, so in run mode 0 an ini without UseSSL gets Peer and UseSSL
        // written.
        saveServerAddress(serverAddress, true);
    }

    /** Records in the file whether settings are kept on the server. */
    public void write(String file, boolean useRemoteSettings) {
        setUseRemoteSettings(file, useRemoteSettings);
    }

    public static boolean isUseRemoteSettings(String file) {
        IniFile iniFile = new IniFile();
        // False when the file is missing or the key is absent, so login defaults to no server
        // storage.
        return iniFile.loadFile(file, false) && iniFile.getBoolean(LOGON, USE_REMOTE_SETTINGS, false);
    }

    /** The user switched server storage of the settings on or off: kept in the ini files. */
    public static void setUploadRequested(ConfigUploadState state, boolean requested) {
        saveUploadState(state, requested);
    }

    /**
     * At login: server storage is not offered through a proxy; otherwise the choice stored in the
     * ini file is taken over.
     */
    public static void configureUpload(ConfigUploadState state, boolean proxyEnabled) {
        if (proxyEnabled) {
            state.setDownloadUnsupported(true);
            state.setUploadRequested(false);
        } else {
            // Takes the choice from the current ini file only, not from the recorded original.
            state.setUploadRequested(isUseRemoteSettings(getIniPath()));
        }
    }
}
