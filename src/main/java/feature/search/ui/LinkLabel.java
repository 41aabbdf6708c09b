package feature.search.ui;

import javax.swing.JLabel;

/**
 * The label of a result link; it is underlined while the mouse is over it (LinkMouseListener).
 */
class LinkLabel extends JLabel {
    private final String plainText;

    LinkLabel(SearchResultsPanel panel, String text, Object unused) {
        super(text);
        this.plainText = text;
    }

    void setHover(boolean hover) {
        setText(hover ? "<html><u>" + plainText + "</u></html>" : plainText);
    }
}
