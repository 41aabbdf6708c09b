/*
 * Focus listener for the quantity editor. When focus leaves, it calls QuantityDialog.clampQuantity
 * through the static helper, which raises a value below the minimum. Gaining focus does nothing.
 */
package trader.order;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class QuantityFocusListener implements FocusListener
{

    public void focusGained(FocusEvent e)
    {
    }

    public void focusLost(FocusEvent e)
    {
        QuantityDialog.invokeClampQuantity(dialog);
    }

    QuantityFocusListener(QuantityDialog dialog)
    {
        this.dialog = dialog;
    }

    final QuantityDialog dialog;
}
