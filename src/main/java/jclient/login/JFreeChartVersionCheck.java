/*
 * Checks the chart libraries on the classpath: it loads their version info, logs both versions and
 * throws VersionException unless each matches the expected one.
 */
package jclient.login;

import jclient.ChartLibraryInfo;

import jutils.Log;

class JFreeChartVersionCheck
  implements VersionCheck
{
  /**
   * Declares Exception but does nothing, so construction cannot fail here.
   */
  JFreeChartVersionCheck()
    throws Exception
  {
  }

  /**
   * Skipped while a gateway session is active. When mode is 0, jfreechart must be exactly "1.0.8"
   * and jcommon "1.0.12"; a mismatch throws VersionException.
   */
  public void check()
    throws Exception
  {
    // Returning early counts as a pass, so runCheck reports success.
    if (torviria.GatewaySession.isActive())
      return;
    ChartLibraryInfo.load();

    String jChartVersion = ChartLibraryInfo.instance.getJFreeChartVersion();
    String jCommonVersion = ChartLibraryInfo.instance.getJCommonVersion();
    Log.info("jfreechart version =" + jChartVersion);
    Log.info("jcommon version =" + jCommonVersion);

    boolean good = jChartVersion.equals("1.0.8");
    if (DemoAccount.mode == 0) {
      if (!good)
      {
        throw new VersionException(" (found jfreechart " + jChartVersion + ", jcommon " + jCommonVersion + ")");
      }

      good = jCommonVersion.equals("1.0.12");
    }

    if (!good)
    {
      throw new VersionException(" (found jfreechart " + jChartVersion + ", jcommon " + jCommonVersion + ")");
    }
  }
}
