/*
 * Ignores every action; used where links are handled by hyperlink listeners instead.
 */
package jclient.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener
  implements ActionListener
{
  public void actionPerformed(ActionEvent event)
  {
  }
}
