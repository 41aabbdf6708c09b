package jclient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ji18n.Language;
import trader.common.IconSet;
import jtoolbar.ToolbarToggle;
import trader.configuration.data.TraderConfig;

/**
 * Shows or hides the buttons panel of an orders tab's page.
 */
class ShowButtonsPanelAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private final BaseOrdersTab tab;
    private final String key;
    private final IconSet icons;

    ShowButtonsPanelAction(BaseOrdersTab tab, String key, IconSet icons) {
        super(Language.get(key));
        this.tab = tab;
        this.key = key;
        this.icons = icons;
    }

    /** A toggle for this action; a compact toggle shows its icon alone. */
    public ToolbarToggle createToggle(boolean compact) {
        ToolbarToggle toggle = new ToolbarToggle(this, icons, key);
        toggle.setCompact(compact);
        return toggle;
    }

    public void actionPerformed(ActionEvent e) {
        TraderConfig config = BaseOrdersTab.configOf(tab);
        config.setButtonsVisible(!config.isButtonsVisible());
        config.getChangeSupport().fireChanged();
    }
}
