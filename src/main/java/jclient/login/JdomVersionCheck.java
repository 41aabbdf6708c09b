/*
 * Loads the JDOM factory interface and logs its name, so a missing jar makes check throw.
 */
package jclient.login;

import jutils.Log;

import org.jdom.JDOMFactory;

class JdomVersionCheck
  implements VersionCheck
{
  public void check()
    throws Exception
  {
    String versionString = JDOMFactory.class.toString();
    Log.info("JDOMFactory Class =" + versionString);
  }
}
