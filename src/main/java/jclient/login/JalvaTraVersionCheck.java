/*
 * Throws a VersionException naming the linked and expected versions unless the linked jalvatra
 * library reports exactly "1.8.1".
 */
package jclient.login;

import jalvatra.JalvaTraVersion;

class JalvaTraVersionCheck
  implements VersionCheck
{
  JalvaTraVersionCheck()
    throws VersionException
  {
  }

  public void check()
    throws Exception
  {
    String linkedVersion = JalvaTraVersion.getVersion();
    if (!"1.8.1".equals(linkedVersion))
    {
      String msg = " Linked version: " + linkedVersion + " Expected version: " + "1.8.1";

      throw new VersionException(msg);
    }
  }
}
