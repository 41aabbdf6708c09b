/*
 * Records which tab of a pane is selected so it can be selected again: readFrom captures the
 * index, and applyTo restores it.
 */
package belvalio;

import veldaren.JtsTabbedPane;

/**
 * Saved state of a tab pane: the selected tab.
 */
public class TabPaneConfiguration extends ExtendedConfiguration {

    private static final long serialVersionUID = 1L;

    private int m_selectedIndex = -1;

    public TabPaneConfiguration() {
    }

    public void applyTo(JtsTabbedPane pane) {
        // Skips -1, the unrecorded default, and any index past the pane's current tab count.
        if (m_selectedIndex >= 0 && m_selectedIndex < pane.getTabCount()) {
            pane.setSelectedIndex(m_selectedIndex);
        }
    }

    public void readFrom(JtsTabbedPane pane) {
        m_selectedIndex = pane.getSelectedIndex();
    }

    public int getSelectedIndex() {
        return m_selectedIndex;
    }
}
