package trader.order.confirm;

import java.awt.Component;
import java.awt.Container;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Focus order of the what-if window: the layout order, starting on the Close button.
 */
class WhatIfFocusPolicy extends LayoutFocusTraversalPolicy
{
  final WhatIfDialog dialog;

  /** The second argument is ignored. */
  WhatIfFocusPolicy(WhatIfDialog dialog, Object marker)
  {
    this.dialog = dialog;
  }

  @Override
  public Component getDefaultComponent(Container root)
  {
    Component cancel = WhatIfDialog.cancelButtonOf(dialog);
    return cancel != null ? cancel : super.getDefaultComponent(root);
  }
}
