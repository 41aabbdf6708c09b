/*
 * Holds the show-header choice in a field that starts true. load copies it into the check box,
 * save copies the box back, and isHeaderShown reports the saved value rather than the box's
 * unsaved state.
 */
package feature.configure.panels.custom;

import javax.swing.JCheckBox;

import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;

/**
 * Ticker page header options: show the header row.
 */
public class TickerHeaderPanel extends ConfigPanel {

    private final JCheckBox showHeader = new JCheckBox(Language.translate("Show_ticker_header"));
    private boolean stored = true;

    public TickerHeaderPanel() {
        super();
        showHeader.setName("ShowTickerHeader");
        add(showHeader);
    }

    @Override
    public void load() {
        super.load();
        showHeader.setSelected(stored);
    }

    public void save() {
        stored = showHeader.isSelected();
    }

    public boolean isHeaderShown() {
        return stored;
    }
}
