/*
 * Throws a VersionException quoting both versions unless the linked nia library reports exactly
 * "1.5.19".
 */
package jclient.login;

import com.ib.nia.NiaVersion;

class NiaVersionCheck
  implements VersionCheck
{
  NiaVersionCheck()
    throws VersionException
  {
  }

  public void check()
    throws Exception
  {
    String linkedVersion = NiaVersion.getVersion();
    if (!"1.5.19".equals(linkedVersion))
    {
      String msg = " Linked version: " + linkedVersion + " Expected version: " + "1.5.19";

      throw new VersionException(msg);
    }
  }
}
