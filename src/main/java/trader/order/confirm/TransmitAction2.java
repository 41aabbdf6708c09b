package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

/**
 * Transmits the what-if window's working order, then closes the window.
 */
class TransmitAction2 extends TaggedAction
{
  final WhatIfDialog dialog;

  TransmitAction2(WhatIfDialog dialog, FieldTag labelTag)
  {
    super(labelTag);
    this.dialog = dialog;
  }

  @Override
  public void performAction(ActionEvent e)
  {
    dialog.onTransmit();
    dialog.dispose();
  }
}
