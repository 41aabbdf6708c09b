package feature.configure.panels.custom.monitored_panels;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;

/**
 * A settings page made of tabs; a tab can be selected by its key.
 */
public class MonitoredPanel extends ConfigPanel {

    private final JTabbedPane tabs = new JTabbedPane();

    public MonitoredPanel() {
        super();
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
    }

    public void addTab(String key, ConfigNode page) {
        page.setName(key);
        tabs.addTab(Language.translate(key), page);
    }

    public JTabbedPane getTabs() {
        return tabs;
    }

    /** Shows the tab with this key (or title); an unknown key leaves the selection. */
    public void select(String tab) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.equals(tabs.getComponentAt(i).getName()) || tab.equals(tabs.getTitleAt(i))) {
                tabs.setSelectedIndex(i);
                return;
            }
        }
    }
}
