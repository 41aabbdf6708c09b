/*
 * Throws a VersionException quoting both versions unless the linked jolt library reports exactly
 * "1.1.3".
 */
package jclient.login;

import com.ib.jolt.JoltVersion;

class JoltVersionCheck
  implements VersionCheck
{
  JoltVersionCheck()
    throws VersionException
  {
  }

  public void check()
    throws Exception
  {
    String linkedVersion = JoltVersion.getVersion();
    if (!"1.1.3".equals(linkedVersion))
    {
      String msg = " Linked version: " + linkedVersion + " Expected version: " + "1.1.3";

      throw new VersionException(msg);
    }
  }
}
