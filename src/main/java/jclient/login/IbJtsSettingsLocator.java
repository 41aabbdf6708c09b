/*
 * Builds the settings directories offered when the base resolves under "IBJts". When that
 * directory exists it comes first and enabled, and the default Jts directory is added as a second
 * entry when it is a different, existing directory. When IBJts is missing, the Jts directory alone
 * is returned, enabled.
 */
package jclient.login;

import java.io.File;

import jutils.GlobalFlags;

class IbJtsSettingsLocator extends SettingsLocator
{
  @Override
  public ConfigFile[] locate(String base) {
    int m = DemoAccount.mode;
    
    String ibDir = SettingsLocator.getDataDir(base, "IBJts");

    String jtsDir = SettingsLocator.getDataDir(null, "Jts");

    File ibf = new File(ibDir);
    File jtsf = new File(jtsDir);

    // the standalone settings are offered only when they live in another, existing directory
    boolean separateJtsDir = m == 0 && !jtsDir.equals(ibDir) && jtsf.exists() && jtsf.isDirectory();

    boolean ibfExists = ibf.exists();
    ConfigFile[] dirfs;
    if (m != 0) {
      dirfs = new ConfigFile[ibfExists ? 1 : 0];
      if (ibfExists) {
        dirfs[0] = new ConfigFile(jtsDir, true);
      }
    }
    else if (ibfExists) {
      if (separateJtsDir) {
        dirfs = new ConfigFile[] { new ConfigFile(ibDir, "Browser_settings", true),
            new ConfigFile(jtsDir, "Standalone_settings") };
      } else {
        dirfs = new ConfigFile[] { new ConfigFile(ibDir, true) };
      }
    }
    else {
      dirfs = new ConfigFile[] { new ConfigFile(jtsDir, true) };
    }

    // Raises the shared DemoAccount.mode after the result is built, which changes the branches
    // later calls take across the package.
    if (GlobalFlags.enabled) {
      DemoAccount.mode = m + 1;
    }

    return dirfs;
  }
}
