/*
 * Window listener that, when a close is requested, calls ClearingDialog.close for the dialog it
 * was built with.
 */
package feature.clearing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingAdapter extends WindowAdapter
{
  final ClearingDialog owner;

  WindowClosingAdapter(ClearingDialog component) {this.owner = component;}
  @Override
  public void windowClosing(WindowEvent e) {ClearingDialog.close(owner);}
}
