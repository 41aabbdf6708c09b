package jclient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import trader.common.IconSet;
import jtoolbar.ToolbarToggle;
import trader.common.tag.FieldTag;
import trader.configuration.data.TraderConfig;

/**
 * Turns the orders filter of an orders tab's page on or off, and tells the tabs listening to the
 * filter's selector key.
 */
class FilterOrdersAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private final BaseOrdersTab tab;
    private final FieldTag label;
    private final IconSet icons;
    private String selectorKey;

    FilterOrdersAction(BaseOrdersTab tab, FieldTag label, IconSet icons) {
        super(label.getText());
        this.tab = tab;
        this.label = label;
        this.icons = icons;
    }

    /** A toggle for this action that reports each change under the selector key. */
    public ToolbarToggle createSelectorToggle(boolean compact, String key) {
        this.selectorKey = key;
        ToolbarToggle toggle = new ToolbarToggle(this, icons, label.getKey());
        toggle.setCompact(compact);
        return toggle;
    }

    public void actionPerformed(ActionEvent e) {
        TraderConfig config = BaseOrdersTab.configOf(tab);
        config.setSelectionEnabled(!config.isSelectionEnabled());
        config.getChangeSupport().fireChanged();
        if (selectorKey != null) {
            tab.getEnvironment().getSelectorBus().fire(tab, selectorKey);
        }
    }
}
