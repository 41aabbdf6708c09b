/*
 * Passes BUTTON1 clicks, with their event, to ComparableBondsTable.dispatchHeaderClick for the
 * owning table, and drops clicks from other buttons.
 */
package trader.order.confirm.muni;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards left-button clicks to the table.
 */
class ButtonClickListener extends MouseAdapter {
    final ComparableBondsTable owner;
    ButtonClickListener(ComparableBondsTable owner) {
        this.owner = owner;
    }


    @Override
    public void mouseClicked(MouseEvent e) {
        if(e.getButton()==MouseEvent.BUTTON1)
            ComparableBondsTable.dispatchHeaderClick(owner, e);
    }
}
