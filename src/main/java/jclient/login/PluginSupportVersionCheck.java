/*
 * Asks the plugin support library for its version and logs it, so a missing jar makes check throw.
 */
package jclient.login;

import com.ib.support.PluginSupport;

import jutils.Log;

class PluginSupportVersionCheck
  implements VersionCheck
{
  public void check()
    throws Exception
  {
    String versionString = PluginSupport.getVersion();
    Log.info("plugin support version =" + versionString);
  }
}
