/*
 * Disposes the what-if dialog when its window starts closing, so closing from the title bar acts
 * like CancelAction2.
 */
package trader.order.confirm;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the what-if window disposes it.
 */
class WhatIfWindowListener extends WindowAdapter
{
  final WhatIfDialog dialog;

  WhatIfWindowListener(WhatIfDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e)
  {
    dialog.dispose();
  }
}
