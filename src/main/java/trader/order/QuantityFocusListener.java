package trader.order;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Clamps the quantity up to the dialog's minimum whenever the spinner editor loses focus.
 */
class QuantityFocusListener implements FocusListener
{

    public void focusGained(FocusEvent focusevent)
    {
    }

    public void focusLost(FocusEvent focusevent)
    {
        QuantityDialog.invokeClampQuantity(dialog);
    }

    QuantityFocusListener(QuantityDialog quantitydialog1)
    {
        dialog = quantitydialog1;
    }

    final QuantityDialog dialog;
}
