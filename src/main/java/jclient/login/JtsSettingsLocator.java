/*
 * Offers one settings directory, resolved from the base under the name "Jts" and left disabled.
 */
package jclient.login;

class JtsSettingsLocator extends SettingsLocator { @Override
  public ConfigFile[] locate(String base) {
    String jtsDir = SettingsLocator.getDataDir(base, "Jts");
    return new ConfigFile[] { new ConfigFile(jtsDir) };
  }
}
