/*
 * Opens the Java upgrade link whenever the upgrade notice fires an action.
 */
package jclient.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.Urls;

class JavaUpgradeListener
  implements ActionListener
{
  public void actionPerformed(ActionEvent event)
  {
    Urls.JAVA_UPGRADE.open();
  }
}
