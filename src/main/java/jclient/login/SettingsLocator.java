/*
 * Base for strategies that turn a base path into settings directories, with two shared instances
 * and static helpers that detect a Web Start launch and resolve a data directory. Every path
 * resolveDir returns ends with the platform separator.
 */
package jclient.login;

import jclient.Launcher;

import jutils.GlobalFlags;
import jutils.Logger;

public abstract class SettingsLocator {
  private static final String IB_DIR = "IBJts";
  private static final String JTS_DIR = "Jts";

  public static final SettingsLocator JTS_LOCATOR = new JtsSettingsLocator();

  public static final SettingsLocator IBJTS_LOCATOR = new IbJtsSettingsLocator();

  public abstract ConfigFile[] locate(String base);

  SettingsLocator() {
  }

  /**
   * True when the name of the class loader that loaded Launcher contains "JNLP" after its first
   * character.
   */
  public static boolean isWebStart()
  {
    return Launcher.class.getClassLoader().getClass().getName().indexOf("JNLP") > 0;
  }

  /**
   * While mode is 0, a null src gives c:\ plus defaultDir on Windows, or the home directory plus
   * defaultDir elsewhere. On non-Windows systems a src containing "c:\" is replaced by
   * $HOME/defaultDir, and "/opt/cfg" becomes "/opt/cfg/".
   */
  private static String resolveDir(String src, String defaultDir)
  {
    int flag = DemoAccount.mode;
    
    String sep = System.getProperty("file.separator");

    String dataDir = null;
    if (src == null)
    {
      if (GlobalFlags.isWindows())
      {
        dataDir = "c:\\" + defaultDir + "\\";
      }
      else
      {
        dataDir = System.getProperty("user.home") + sep + defaultDir + sep;
      }

    }
    else
    {
      boolean windows = GlobalFlags.isWindows();
      if (flag != 0 || (!windows))
      {
        boolean unix = src.indexOf("c:\\") < 0;

        if (flag == 0 && unix)
        {
          dataDir = src;
        } else {
          dataDir = System.getProperty("user.home") + sep + defaultDir;

          Logger.info(
            "Ignore Unix or Mac OSX with " + src + " and use $HOME/" + defaultDir + " as src dir instead");
        }

      }
      else
      {
        dataDir = src;
      }

      dataDir = dataDir + sep;
    }

    return dataDir;
  }

  static String getDataDir(String src, String defaultDir)
  {
    return resolveDir(src, defaultDir);
  }
}
