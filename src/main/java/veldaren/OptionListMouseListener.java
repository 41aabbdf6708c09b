package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on an option list entry toggles it, unless the list is locked.
 */
class OptionListMouseListener extends MouseAdapter {
    final OptionList list;

    OptionListMouseListener(OptionList list) {
        this.list = list;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (OptionList.isLocked(list) || !list.isEnabled()) {
            return;
        }
        int index = list.locationToIndex(e.getPoint());
        if (index >= 0 && list.getCellBounds(index, index).contains(e.getPoint())) {
            OptionList.toggleAt(list, index);
        }
    }
}
