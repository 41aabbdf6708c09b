/*
 * Closes the what-if dialog by disposing it, without calling onTransmit as TransmitAction2 does.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

/**
 * Closes the what-if window without transmitting.
 */
class CancelAction2 extends TaggedAction
{
  final WhatIfDialog dialog;

  CancelAction2(WhatIfDialog dialog, FieldTag labelTag)
  {
    super(labelTag);
    this.dialog = dialog;
  }

  @Override
  public void performAction(ActionEvent e)
  {
    // Nothing is transmitted or recorded before the window goes.
    dialog.dispose();
  }
}
