package feature.search.ui;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * One row of the results list: as wide as the list, as high as its content.
 */
class ResultRowPanel extends JPanel {
    ResultRowPanel(SearchResultsPanel panel) {
        setOpaque(false);
    }

    public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }
}
