/*
 * Throws a VersionException quoting both versions unless the linked modelnav library reports
 * exactly "1.1.26".
 */
package jclient.login;

import com.ib.nia.omed.ModelNavVersion;

class ModelNavVersionCheck
  implements VersionCheck
{
  ModelNavVersionCheck()
    throws VersionException
  {
  }

  public void check()
    throws Exception
  {
    String linkedVersion = ModelNavVersion.getVersion();
    if (!"1.1.26".equals(linkedVersion))
    {
      String msg = " Linked version: " + linkedVersion + " Expected version: " + "1.1.26";

      throw new VersionException(msg);
    }
  }
}
