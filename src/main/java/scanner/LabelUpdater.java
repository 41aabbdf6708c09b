/*
 * Writes a text and colours, fixed at construction, onto a scanner page's status label each time
 * it is run.
 */
package scanner;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * Shows a status text on a scanner page's status label in the given colours.
 */
class LabelUpdater implements Runnable {
    private final ScannerPage2 page;
    private final String text;
    private final Color background;
    private final Color foreground;

    LabelUpdater(ScannerPage2 page, String text, Color background, Color foreground) {
        this.page = page;
        this.text = text;
        this.background = background;
        this.foreground = foreground;
    }

    public void run() {
        JLabel label = ScannerPage2.statusLabelOf(page);
        label.setText(text);
        // A null background makes the label non-opaque, so whatever lies behind it shows instead
        // of a filled colour.
        label.setOpaque(background != null);
        label.setBackground(background);
        label.setForeground(foreground);
    }
}
