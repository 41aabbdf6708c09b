/*
 * Loads the hsqldb JDBC driver class and logs its name, so a missing jar makes check throw.
 */
package jclient.login;

import jutils.Log;

import org.hsqldb.jdbcDriver;

class HsqldbVersionCheck
  implements VersionCheck
{
  public void check()
    throws Exception
  {
    String versionString = jdbcDriver.class.toString();
    Log.info("hsqldb jdbc =" + versionString);
  }
}
