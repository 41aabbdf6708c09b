package trader.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Updates the quantity dialog's warnings and OK button when its input changes.
 */
class SymbolActionListener implements ActionListener
{

    public void actionPerformed(ActionEvent event)
    {
        QuantityDialog.invokeUpdateVisibility(dialog);
    }

    SymbolActionListener(QuantityDialog dialog)
    {
        this.dialog = dialog;
    }

    final QuantityDialog dialog;
}
