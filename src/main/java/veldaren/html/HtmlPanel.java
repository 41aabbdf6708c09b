package veldaren.html;

import javax.swing.JPanel;

/**
 * Panel that holds rendered result text and links (feature.search.ui.SearchResultsPanel). It is
 * opaque and takes the panel's default layout; subclasses lay out their own rows.
 */
public class HtmlPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public HtmlPanel() {
        setOpaque(true);
    }
}
