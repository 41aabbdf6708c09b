package feature.configure.panels.custom;

import javax.swing.JCheckBox;

import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;

/**
 * Ticker row options: whether new rows are inserted at the top.
 */
public class TickerRowPanel extends ConfigPanel {

    private final JCheckBox insertAtTop = new JCheckBox(Language.translate("Insert_rows_at_top"));
    private boolean loaded;

    public TickerRowPanel() {
        super();
        insertAtTop.setName("InsertRowsAtTop");
        add(insertAtTop);
    }

    @Override
    public void load() {
        super.load();
        loaded = true;
    }

    /** The page was left: its editor is released until the next load. */
    public void unload() {
        loaded = false;
    }

    public boolean isPanelLoaded() {
        return loaded;
    }
}
