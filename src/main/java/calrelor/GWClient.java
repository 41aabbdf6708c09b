/*
 * Starts the gateway from the command line. run installs a GatewayFacade as the session
 * connection, builds the GatewaySession, takes the settings directory from the first selected
 * config file and opens the log there. It then reconciles the resource file with the ini file: a
 * missing ini is created from the resource-file values, while an existing one only gains a
 * loopback TrustedIPs entry when that key is absent. Port, language, API and directory settings
 * are then pushed into the session in that order. The Swing UI is started through StartupRunnable
 * only if the language resource loaded.
 */
package calrelor;

import java.util.Properties;

import javax.swing.SwingUtilities;

import torviria.SessionBase;

import ji18n.Language;

import jclient.login.ConfigFile;
import jclient.login.LoginSupport;
import jconnection.ServerAddress;

import jconnection.ConnectionConfig;

import belvalio.BaseSettings;
import belvalio.IniFile;
import belvalio.Settings;

import jutils.AppEnvironment;
import jutils.ArgParser;
import jutils.FileUtils;
import jutils.Log;

import jutils.health.HealthChecks;

import jxmlable.DontObfuscate;

/**
 * Entry point of the IB Gateway.
 */
public class GWClient implements DontObfuscate {
    public static final String APP_NAME = "IB Gateway";
    private static final String RESOURCE_FILE_NAME = ".newgwclientrc";
    private static final String RESOURCE_DESCRIPTION = "Gateway Client Resource File";
	
    public static void main(String[] args) {
		run(args);
	}

    public static void run(String[] args) {
        LoginSupport.prepare();
        SessionBase.connection = new GatewayFacade();
        final GatewaySession session = createGateway();
        LoginSupport.initLookAndFeel("JTS-Main");
        Properties argsMap = ArgParser.parseArgs(args, "param");
        String param = argsMap.getProperty("param1");
        ConfigFile [] configFiles = LoginSupport.selectConfigFiles(param);
        // Only the first selected config file decides the directory; an empty array would throw
        // here.
        String jtsDir = configFiles[0].getPath();
        LoginSupport.applyDirectory(session, jtsDir);
        // The log file is opened only after the directory is applied, because its path is resolved
        // under Settings.getSettingsDirectory.
        initLogFile();
        Log.info("Jts dir is " + jtsDir);
        IniFile ini = new IniFile();
        String filePathName = IniFile.getIniPath();
        // The result records whether an ini file already existed; it later decides whether the ini
        // is seeded and is also passed on to LoginSupport.
        boolean iniFileFound = ini.loadFile(filePathName, false);
        
        // Debug is on when any parsed argument value equals -debug, which also sets the WriteDebug
        // default below; applyApiSettings later replaces this flag with the Communication Debug
        // ini key.
        session.setDebug(argsMap.containsValue("-debug"));
        GatewayConfig config = new GatewayConfig(RESOURCE_FILE_NAME, RESOURCE_DESCRIPTION, session.isDebug());
        // When the first parameter is not a valid path, the resource file is looked up in the
        // user's home directory instead.
        boolean isDirSet = FileUtils.isValidPath(param);
        if (!isDirSet) {
            param = System.getProperty("user.home");
        }
        config.setDirectory(ArgParser.normalizeDir(param));
        config.load();
        // From here the flag means the ini file existed before startup.
        isDirSet = iniFileFound;
        if (!isDirSet) {
            // A new ini is created and filled with every value the resource file, or its defaults,
            // holds, then saved.
            ini.touchFile(filePathName);
            GatewayConfig.writeToIni(config, ini);
            ini.saveFile(filePathName);
        } else {
            String acceptedIps = ini.getValue("CalreLor", "TrustedIPs");
            // An existing ini without TrustedIPs only gets that one key, with loopback as the
            // single trusted address.
            if (acceptedIps == null) {
                ini.setString("CalreLor", "TrustedIPs", "127.0.0.1");
                ini.saveFile(IniFile.getIniPath());
            }
        }
        HealthChecks.start();
        LoginSupport.applyIniSettings(session, ini, iniFileFound);
        applyPortSettings(session, argsMap, ini);
        LoginSupport.initLanguageAndRegion(session, iniFileFound, ini, argsMap);
        applyApiSettings(session, ini);
        LoginSupport.setupSettingsDirs(session, configFiles, ini);
        // Without the language resource startup stops here and no window opens, although health
        // checks are already running.
        if (!Language.isLoaded()) {
            Log.error("Error loading language resource file");
            return;
        }
        LoginSupport.initClient();
        // The UI is built later on the Swing event thread.
        SwingUtilities.invokeLater(new StartupRunnable(config, ini, argsMap));
    }

	/**
	 * Order matters: the session is attached to the log and registered as the settings context
	 * before string defaults are filled; a failure there is swallowed so startup goes on, and the
	 * session then becomes the adapter's static gateway.
	 */
	private static GatewaySession createGateway() {
        GatewaySession session = new GatewaySession();
        Log.attach(session);
        // The session is the context the settings directory and jts.ini are resolved against.
        BaseSettings.setSettings(session);
        try {
            Settings.initStringDefaults(session);
        } catch (Exception e) {
            // already logged by Settings
        }
        GatewayAdapter.setGateway(session);
		return session;
	}
    
    /**
     * API settings take host and port from the login server address and the local port from
     * LoginSupport, with LocalApiPort defaulting to 4001; order routing reads its host, which is
     * null when the key is absent, and ports defaulting to 4000.
     */
    private static void applyPortSettings(GatewaySession session, Properties props, IniFile ini) {
        final ServerAddress login = LoginSupport.createServerAddress(session, props, ini);
        session.getApiSettings().send(login.getHost(), login.getPort());
        ConnectionConfig network = session.getApiSettings().getConnection();
        network.setLocalPort(LoginSupport.getLocalPort(props, ini));
        session.getApiSettings().setCount(ini.getInt("CalreLor", "LocalApiPort", 4001));
        session.getOrderSettings().send(ini.getValue("CalreLor", "RemoteHostOrderRouting"),
                                        ini.getInt("CalreLor", "RemotePortOrderRouting", 4000));
        session.getOrderSettings().setCount(ini.getInt("CalreLor", "LocalServerPort", 4000));
    }
    
    /**
     * ApiOnly becomes the session's ready flag, and one UseSSL value from the Logon section
     * applies to both connections. WriteDebug falls back to the debug flag as set from the
     * arguments, before the Communication Debug key replaces that flag.
     */
    private static void applyApiSettings(GatewaySession session, IniFile ini) {
        final boolean isReady = ini.getBoolean("CalreLor", "ApiOnly");
        session.setReady(isReady);
        final boolean isUseSsl = ini.getBoolean("Logon", "UseSSL");
        ConnectionConfig apiConnection = session.getApiSettings().getConnection();
        apiConnection.setUseSsl(isUseSsl);
        ConnectionConfig orderConnection = session.getOrderSettings().getConnection();
        orderConnection.setUseSsl(isUseSsl);
        session.getOrderSettings().setActive(ini.getBoolean("CalreLor", "WriteDebug", session.isDebug()));
        session.setDebug(ini.getBoolean("Communication", "Debug", false));
        session.setInternal(ini.getBoolean("Communication", "Internal", false));
    }
    
    /**
     * Initialize the log file.
     */    
    private static void initLogFile() {
        // One log file per session id: the name is calrelor, a dot, the session id and .log,
        // resolved under the settings directory.
        String name = "calrelor." + AppEnvironment.getSessionId() + ".log";
        String path = Log.resolveLogFile(Settings.getSettingsDirectory(), name);
        try {
            final boolean appendFile = LoginSupport.openLogFile(path);
            Log.attachFile(path);
            LoginSupport.logRestart("IB GATEWAY", appendFile);
            LoginSupport.logSettings(Settings.getSettingsDirectory());
        } catch (Exception ex) {
            System.err.println("can't create log file " + path);
        }
    }
}
