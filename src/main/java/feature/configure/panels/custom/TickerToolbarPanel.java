package feature.configure.panels.custom;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import feature.configure.panels.generic.ConfigPanel;

/**
 * Ticker page toolbar options: the buttons of the ticker toolbar.
 */
public class TickerToolbarPanel extends ConfigPanel {

    private final DefaultListModel buttons = new DefaultListModel();

    public TickerToolbarPanel() {
        super();
        add(new JList(buttons));
    }

    public void addButton(String name) {
        buttons.addElement(name);
    }

    /** Forgets the listed buttons (the page was left). */
    public void clear() {
        buttons.clear();
    }
}
