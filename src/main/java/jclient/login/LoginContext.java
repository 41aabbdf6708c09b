/*
 * Declares what the login flow reads and sets on the client context: directories, server address,
 * connection and mode flags, the config file list, and option objects stored and fetched by key.
 * Implementations hold all of this state; the only behaviour given here is the default client id.
 */
package jclient.login;

import jclient.context.ClientContext;

import jconnection.ServerAddress;

public abstract interface LoginContext extends ClientContext
{
  /**
   * A Windows path with a trailing separator, the same shape resolveDir builds for Windows
   * defaults.
   */
  public static final String DEFAULT_DIR = "c:\\jts\\";

  public abstract String getBaseDir();

  public abstract String getJtsDir();

  public abstract String getLoginUrl();

  public abstract ServerAddress getConnectionConfig();

  public abstract boolean isUseSsl();

  public abstract boolean isUseProxy();

  public abstract boolean isLogAll();

  public abstract boolean isPaperTrading();

  public abstract boolean isReadOnly();

  public abstract boolean isSkipChecks();

  public abstract boolean isTestMode();

  public abstract boolean isUseDefault();

  public abstract void setTestMode(boolean testMode);

  public abstract void setSkipChecks(boolean skipChecks);

  public abstract LoginPlaceholder loadOptions(String key);

  public abstract ConfigFile[] getConfigFiles();

  public abstract boolean isReadyToLogin();

  public abstract void setConfigFiles(ConfigFile[] configFiles);

  public abstract String resolvePath(String name);

  public abstract void setBaseDir(String baseDir);

  public abstract void setJtsDir(String jtsDir);

  public abstract String resolveLocation(String name);

  public abstract void putOptions(String key, LoginPlaceholder value);

  /** The client id the session logs on with; 0 unless the login names another. */
  public default int getClientId()
  {
    return 0;
  }
}
