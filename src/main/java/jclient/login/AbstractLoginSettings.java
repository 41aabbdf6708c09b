/*
 * Holds the login state shared by the client and gateway models: the base and Jts directories, the
 * config-file list, options stored per key, extra string properties, the user name and a set of
 * boolean flags. Relative file names resolve against either directory. The server address is read
 * from and copied into the connection config, so both accessors work on one object. Settings
 * upload is allowed only when remote settings are on and server storage is not disabled.
 */
package jclient.login;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import jconnection.ServerAddress;

import jutils.GlobalFlags;

/**
 * Base of the login models (LoginSettings for the client, GatewaySession for the gateway): the
 * base and Jts directories, the selectable config files, the flags read from jts.ini and the
 * command line, and the options kept per directory.
 */
public abstract class AbstractLoginSettings implements LoginContext, LoginSession, LoginGateway
{
  private String baseDir;
  private String jtsDir;
  /**
   * Never null: it starts empty and the setter turns null into an empty array.
   */
  private ConfigFile[] configFiles = new ConfigFile[0];
  /**
   * Options keyed by a caller-chosen string; loadOptions returns null for a key never put.
   */
  private final Map<String, LoginPlaceholder> options = new HashMap<String, LoginPlaceholder>();
  private final Properties extraProperties = new Properties();
  private String userName;
  private boolean debug;
  private boolean internal;
  private boolean beta;
  private boolean qa;
  /**
   * Defaults to 60 until a caller sets another value.
   */
  private int steps = 60;
  private boolean serviceDebug;
  private boolean deepDataDebug;
  private boolean histogramDebug;
  private boolean hmdsDebug;
  private boolean outOfBandDebug;
  private boolean useAnotherEncryption;
  private boolean delayedDirectRoute;
  private boolean useRemoteSettings;
  private boolean serverStorageDisabled;

  public String getBaseDir() { return baseDir; }

  public void setBaseDir(String baseDir) { this.baseDir = baseDir; }

  public String getJtsDir() { return jtsDir; }

  public void setJtsDir(String jtsDir) { this.jtsDir = jtsDir; }

  public boolean isUseDefault() { return false; }

  public void setTestMode(boolean testMode) { }

  public void setSkipChecks(boolean skipChecks) { }

  public ConfigFile[] getConfigFiles() { return configFiles; }

  /**
   * Mapping null to an empty array lets callers read length or loop without a null check.
   */
  public void setConfigFiles(ConfigFile[] configFiles) { this.configFiles = configFiles == null ? new ConfigFile[0] : configFiles; }

  public LoginPlaceholder loadOptions(String key) { return options.get(key); }

  public void putOptions(String key, LoginPlaceholder value) { options.put(key, value); }

  /** Ready once a Jts directory is set. */
  public boolean isReadyToLogin() { return GlobalFlags.isNotEmpty(jtsDir); }

  /** A relative name resolved against the Jts directory. */
  public String resolvePath(String name)
  {
    // Null, absolute names, or no Jts directory yet give the name back unchanged. Otherwise, with
    // jtsDir "C:\Jts", "jts.ini" is joined onto that directory by GlobalFlags.joinPath.
    if (name == null || new File(name).isAbsolute() || jtsDir == null)
    {
      return name;
    }
    return GlobalFlags.joinPath(jtsDir, name);
  }

  /** A relative name resolved against the base directory. */
  public String resolveLocation(String name)
  {
    // Same rule as resolvePath, but it resolves against the base directory, which can differ from
    // the Jts directory once a settings folder is chosen.
    if (name == null || new File(name).isAbsolute() || baseDir == null)
    {
      return name;
    }
    return GlobalFlags.joinPath(baseDir, name);
  }

  public String getUserName() { return userName; }

  public void setUserName(String userName) { this.userName = userName; }

  /**
   * Both flags must agree: useRemoteSettings true with serverStorageDisabled true gives false.
   */
  public boolean isConfigUploadAllowed() { return useRemoteSettings && !serverStorageDisabled; }

  /** Takes host, port and SSL of the given address into the connection config. */
  public void setServerAddress(ServerAddress address)
  {
    // When the address is the connection config itself there is nothing to copy. With no config,
    // the call does nothing.
    if (address != null && getConnectionConfig() != null && address != getConnectionConfig())
    {
      getConnectionConfig().setHost(address.getHost());
      getConnectionConfig().setPort(address.getPort());
      getConnectionConfig().setSsl(address.isSsl());
    }
  }

  /**
   * Returns the object that setServerAddress writes into, not a copy, so changes through it reach
   * the connection config.
   */
  public ServerAddress getServerAddress() { return getConnectionConfig(); }

  public boolean isDebug() { return debug; }
  public void setDebug(boolean debug) { this.debug = debug; }
  public boolean isInternal() { return internal; }
  public void setInternal(boolean internal) { this.internal = internal; }
  public boolean isBeta() { return beta; }
  public void setBeta(boolean beta) { this.beta = beta; }
  public boolean isQa() { return qa; }
  public void setQa(boolean qa) { this.qa = qa; }
  public int getSteps() { return steps; }
  public void setSteps(int steps) { this.steps = steps; }
  public boolean isServiceDebug() { return serviceDebug; }
  public void setServiceDebug(boolean b) { serviceDebug = b; }
  public boolean isDeepDataDebug() { return deepDataDebug; }
  public void setDeepDataDebug(boolean b) { deepDataDebug = b; }
  public boolean isHistogramDebug() { return histogramDebug; }
  public void setHistogramDebug(boolean b) { histogramDebug = b; }
  public boolean isHmdsDebug() { return hmdsDebug; }
  public void setHmdsDebug(boolean b) { hmdsDebug = b; }
  public boolean isOutOfBandDebug() { return outOfBandDebug; }
  public void setOutOfBandDebug(boolean b) { outOfBandDebug = b; }
  public boolean isUseAnotherEncryption() { return useAnotherEncryption; }
  public void setUseAnotherEncryption(boolean b) { useAnotherEncryption = b; }
  public boolean isDelayedDirectRoute() { return delayedDirectRoute; }
  public void setDelayedDirectRoute(boolean b) { delayedDirectRoute = b; }
  public boolean isUseRemoteSettings() { return useRemoteSettings; }
  public void setUseRemoteSettings(boolean b) { useRemoteSettings = b; }
  public boolean isServerStorageDisabled() { return serverStorageDisabled; }
  public void setServerStorageDisabled(boolean b) { serverStorageDisabled = b; }

  public void putExtraProperty(String key, String value)
  {
    // Properties is a Hashtable and rejects null values, so null is taken to mean removal rather
    // than passed to setProperty.
    if (value == null)
    {
      extraProperties.remove(key);
    }
    else
    {
      extraProperties.setProperty(key, value);
    }
  }

  /**
   * Null when the key was never set or was removed by a null value.
   */
  public String getExtraProperty(String key) { return extraProperties.getProperty(key); }
}
