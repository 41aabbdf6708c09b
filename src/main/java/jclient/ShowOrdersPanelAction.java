package jclient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ji18n.Language;

/**
 * Shows the order panel of the main window an orders tab belongs to.
 */
class ShowOrdersPanelAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private final BaseOrdersTab tab;

    ShowOrdersPanelAction(BaseOrdersTab tab, String key) {
        super(Language.get(key));
        this.tab = tab;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow window = BaseOrdersTab.detailsPanelOf(tab);
        if (window != null) {
            window.onShowRapid();
        }
    }
}
