package jclient;

import java.util.Observable;
import java.util.Observer;

import jtoolbar.ToolbarToggle;

/**
 * Keeps the toggles of an orders tab in step with the page's settings: the buttons toggle with the
 * buttons panel, the filter toggle with the orders filter.
 */
class OrdersToggleObserver implements Observer {
    private final BaseOrdersTab tab;

    OrdersToggleObserver(BaseOrdersTab tab) {
        this.tab = tab;
    }

    public void update(Observable o, Object arg) {
        ToolbarToggle buttons = BaseOrdersTab.buttonsToolbarOf(tab);
        if (buttons != null) {
            buttons.setChecked(BaseOrdersTab.configOf(tab).isButtonsVisible());
            buttons.setEnabled(BaseOrdersTab.isAllowedFor(tab));
        }
        ToolbarToggle filter = BaseOrdersTab.extraToolbarOf(tab);
        if (filter != null) {
            filter.setChecked(BaseOrdersTab.isSelectionEnabledFor(tab));
        }
    }
}
