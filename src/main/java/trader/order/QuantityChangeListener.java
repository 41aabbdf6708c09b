package trader.order;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Updates the quantity dialog's warnings and OK button when its input changes.
 */
class QuantityChangeListener implements ChangeListener
{

    public void stateChanged(ChangeEvent event)
    {
        QuantityDialog.invokeUpdateVisibility(dialog);
    }

    QuantityChangeListener(QuantityDialog dialog)
    {
        this.dialog = dialog;
    }

    final QuantityDialog dialog;
}
