package jclient.login;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import jclient.LaunchContext;
import jclient.LoginWindow2;

import jconnection.ServerAddress;

import belvalio.BaseSettings;
import belvalio.IniFile;

import ji18n.LanguageBundles;
import ji18n.LocaleUtils;

import jutils.GlobalFlags;
import jutils.Logger;

/**
 * Start-up steps shared by the client (Launcher, LoginFrame) and the gateway (GWClient): locale,
 * settings directory and log file, jts.ini values, server address, language bundles and the
 * login window.
 */
public final class LoginSupport
{
  /** Port of the trading server when neither the command line nor jts.ini name one. */
  public static final int DEFAULT_PORT = 4000;
  /** Host of the trading server when neither the command line nor jts.ini name one. */
  public static final String DEFAULT_HOST = "localhost";
  /** A log file older than this is started afresh. */
  private static final long LOG_EXPIRY_MS = 7L * 24 * 60 * 60 * 1000;

  private static String applicationName = "JTS";

  private LoginSupport()
  {
  }

  /** Number formats and bundles start from the default locale; jts.ini may change it later. */
  public static void setDefaultLocale()
  {
    Locale.setDefault(LocaleUtils.DEFAULT_LOCALE);
  }

  /** Records the application name and logs what the thread pool does not catch. */
  public static void initializeApplication(String name)
  {
    applicationName = name;
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
    {
      public void uncaughtException(Thread t, Throwable e)
      {
        Logger.error("Uncaught exception in " + t.getName(), e);
      }
    });
  }

  /** The gateway's first step: the same as initializeApplication for the gateway. */
  public static void prepare()
  {
    setDefaultLocale();
    initializeApplication("IB-Gateway");
  }

  public static String getApplicationName()
  {
    return applicationName;
  }

  /** The config files offered for the given settings folder (the first one decides). */
  public static ConfigFile[] selectServers(String dir)
  {
    return SettingsLocator.JTS_LOCATOR.locate(dir);
  }

  public static ConfigFile[] selectConfigFiles(String dir)
  {
    return selectServers(dir);
  }

  /** Makes dir the base and Jts directory of the context, creating it when absent. */
  public static void applyDirectory(LoginContext context, String dir)
  {
    File f = new File(dir);
    if (!f.exists() && !f.mkdirs())
    {
      Logger.error("Cannot create directory " + dir);
    }
    context.setBaseDir(dir);
    context.setJtsDir(dir);
  }

  /** True (and the file deleted) when an old log file of that name exists. */
  public static boolean expireIfOld(String logFileName)
  {
    File f = new File(logFileName);
    if (f.exists() && System.currentTimeMillis() - f.lastModified() > LOG_EXPIRY_MS)
    {
      return f.delete();
    }
    return false;
  }

  /** True when the log file already exists, so the log is appended to it. */
  public static boolean openLogFile(String path)
  {
    return new File(path).exists();
  }

  public static void logRestart(String product, boolean flag)
  {
    Logger.info("----------------------------------------------------------------------");
    Logger.info(product + " restart " + new Date() + (flag ? " (log file renewed/appended)" : ""));
    logSystemInfo();
  }

  public static void logSystemInfo()
  {
    Logger.info("Java " + System.getProperty("java.version") + " " + System.getProperty("java.vendor")
        + ", " + System.getProperty("os.name") + " " + System.getProperty("os.version")
        + ", max memory " + (Runtime.getRuntime().maxMemory() >> 20) + "MB");
  }

  public static void logSettings(String dir)
  {
    Logger.info("Settings dir is " + dir);
  }

  /** Tells the user where the settings and logs of this run go. */
  public static void dispatchMessage(String jtsDir)
  {
    Logger.info("Settings and logs go to " + jtsDir);
  }

  public static void logStartupInfo(LoginContext context)
  {
    Logger.info("Login window: jts dir " + context.getJtsDir() + ", server "
        + (context.getConnectionConfig() == null ? "-" : context.getConnectionConfig().describe()));
  }

  /** A property given as "true" (any case) or present with no value. */
  public static boolean getBooleanProperty(Properties props, String key)
  {
    if (props == null)
    {
      return false;
    }
    String v = props.getProperty(key);
    if (v == null)
    {
      // -key on the command line is stored as a value of one of the params
      return props.containsValue("-" + key);
    }
    return v.length() == 0 || Boolean.valueOf(v.trim()).booleanValue();
  }

  /** Reads the connection values of jts.ini into the model. */
  public static void applyIniSettings(AbstractLoginSettings model, IniFile iniFile, boolean iniFileValid)
  {
    if (iniFileValid)
    {
      IniFile.recordOriginalIniFile();
    }
    ServerAddress config = model.getConnectionConfig();
    if (config != null)
    {
      config.setUseSsl(iniFile.getBoolean(IniFile.LOGON, IniFile.USE_SSL, false));
      config.setConnectivityChecked(iniFileValid);
    }
  }

  /**
   * The server to log in to: "host:port" from the "peer" property, else Communication/Peer of
   * jts.ini, else localhost:4000. A missing port gives 4000.
   */
  public static ServerAddress createServerAddress(AbstractLoginSettings model, Properties props, IniFile iniFile)
  {
    String peer = props == null ? null : props.getProperty("peer");
    if (GlobalFlags.isEmpty(peer))
    {
      peer = iniFile.getString(IniFile.COMMUNICATION, IniFile.PEER, null);
    }
    String host = DEFAULT_HOST;
    int port = DEFAULT_PORT;
    if (GlobalFlags.isNotBlank(peer))
    {
      peer = peer.trim();
      int colon = peer.lastIndexOf(':');
      if (colon > 0)
      {
        host = peer.substring(0, colon);
        port = IniFile.toInt(peer.substring(colon + 1), DEFAULT_PORT);
      }
      else
      {
        host = peer;
      }
    }
    ServerAddress address = new ServerAddress(host, port);
    address.setSsl(iniFile.getBoolean(IniFile.LOGON, IniFile.USE_SSL, false));
    return address;
  }

  /** The local port: the "localport" property, else Communication/LocalPort of jts.ini, else 0. */
  public static int getLocalPort(Properties props, IniFile iniFile)
  {
    String v = props == null ? null : props.getProperty("localport");
    if (GlobalFlags.isNotBlank(v))
    {
      return IniFile.toInt(v.trim(), 0);
    }
    return iniFile.getInt(IniFile.COMMUNICATION, IniFile.LOCAL_PORT, 0);
  }

  /**
   * The language: the "locale" property, else Logon/Locale of jts.ini; it is handed to the
   * bundle loader through the locale_to_use property, then the bundles are loaded.
   */
  public static void initLanguageAndRegion(AbstractLoginSettings model, boolean iniFileValid, IniFile iniFile, Properties props)
  {
    String locale = props == null ? null : props.getProperty("locale");
    if (GlobalFlags.isEmpty(locale) && iniFileValid)
    {
      locale = iniFile.getString(IniFile.LOGON, "Locale", null);
    }
    if (GlobalFlags.isNotBlank(locale))
    {
      System.setProperty(LocaleUtils.LOCALE_PROPERTY_KEY, locale.trim());
    }
    initLanguage();
  }

  public static void initLanguage()
  {
    ji18n.Language.loadLanguage();
  }

  /** The config files of the model; the settings folder of jts.ini (Communication/SettingsDir) if set. */
  public static void setupSettingsDirs(AbstractLoginSettings model, ConfigFile[] configFiles, IniFile iniFile)
  {
    model.setConfigFiles(configFiles);
    if (configFiles != null && configFiles.length > 0)
    {
      ConfigFile.setSelected(configFiles, configFiles[0]);
    }
    String settingsDir = iniFile.getString(IniFile.COMMUNICATION, IniFile.SETTINGS_DIR, null);
    if (GlobalFlags.isNotBlank(settingsDir) && new File(settingsDir).isDirectory())
    {
      model.setJtsDir(settingsDir);
    }
    BaseSettings.setSettings(model);
  }

  /** Sets the look and feel of the gateway (the client does it in Launcher.initUi). */
  public static void initLookAndFeel(String appName)
  {
    try
    {
      MetalLookAndFeel.setCurrentTheme(obtator.veldaren.plaf.ThemeManager.getTheme("classic"));
      UIManager.setLookAndFeel(obtator.veldaren.plaf.TwsLookAndFeel.class.getName());
    }
    catch (Throwable t)
    {
      Logger.warn("look and feel not set for " + appName + ": " + t);
    }
  }

  /** Client-wide set-up after the directories and bundles: tooltips stay up long enough to read. */
  public static void initClient()
  {
    javax.swing.ToolTipManager.sharedInstance().setDismissDelay(300000);
  }

  /** The last user name of jts.ini (Logon/UserName), with no password. */
  public static DemoAccount createLogin(LoginSettings settings, IniFile iniFile)
  {
    return readCredentials(iniFile, null);
  }

  public static DemoAccount readCredentials(IniFile iniFile, Properties props)
  {
    String user = props == null ? null : props.getProperty("username");
    if (GlobalFlags.isEmpty(user))
    {
      user = iniFile.getString(IniFile.LOGON, "UserName", "");
    }
    String password = props == null ? null : props.getProperty("password");
    return new DemoAccount(user == null ? "" : user, password == null ? "" : password);
  }

  /** The Logon section of jts.ini with the command-line properties over it. */
  public static Properties readLoginOptions(IniFile iniFile, Properties props)
  {
    Properties options = new Properties();
    Object section = iniFile.getSection(IniFile.LOGON);
    if (section instanceof java.util.Map)
    {
      java.util.Map map = (java.util.Map) section;
      for (java.util.Iterator it = map.keySet().iterator(); it.hasNext();)
      {
        Object key = it.next();
        Object value = map.get(key);
        if (key != null && value != null)
        {
          options.setProperty(key.toString(), value.toString());
        }
      }
    }
    if (props != null)
    {
      options.putAll(props);
    }
    return options;
  }

  /** Whether the session may start offline (the "offline" property or Logon/Offline of jts.ini). */
  public static boolean canStartSession(LoginSettings settings, IniFile iniFile)
  {
    return Boolean.getBoolean("tws.offline") || iniFile.getBoolean(IniFile.LOGON, "Offline", false);
  }

  /** Opens the login window. */
  public static LoginWindow2 launchApplication(LaunchContext context, DemoAccount account, boolean offline)
  {
    LoginWindow2 window = new LoginWindow2(context.getLoginSettings(), account);
    window.launch(offline);
    return window;
  }
}
