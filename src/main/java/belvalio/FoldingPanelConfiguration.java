/*
 * Keeps a folding panel's state between sessions: readFrom copies the live panel's fold and
 * divider position into the fields, and applyTo pushes them back onto a panel.
 */
package belvalio;

import feature.ui.FoldingPanel;

/**
 * Saved state of a folding panel: folded or not, and where its divider was.
 */
public class FoldingPanelConfiguration extends ExtendedConfiguration {

    private static final long serialVersionUID = 1L;

    private boolean m_expanded = true;
    private int m_dividerLocation = -1;

    public FoldingPanelConfiguration() {
    }

    public boolean isExpanded() {
        return m_expanded;
    }

    public void setExpanded(boolean expanded) {
        m_expanded = expanded;
    }

    public void applyTo(FoldingPanel panel) {
        panel.setFolded(!m_expanded);
        // The divider is set only on an expanded panel, and a negative location (such as the
        // initial -1) leaves the panel's own position.
        if (m_expanded && m_dividerLocation >= 0) {
            panel.setDividerLocation(m_dividerLocation);
        }
    }

    public void readFrom(FoldingPanel panel) {
        m_expanded = !panel.isFolded();
        m_dividerLocation = panel.getDividerLocation();
    }
}
