/*
 * Lays out the depth book settings page, with a heading label above one options panel for showing
 * market makers, and keeps the BookConfig it was built with.
 */
package lannovio;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Configuration page of the depth book settings.
 */
class BookConfigPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    final BookConfig config;

    BookConfigPanel(BookConfig config) {
        super(new BorderLayout());
        this.config = config;
        add(new JLabel("Book settings"), BorderLayout.NORTH);
        add(new BookOptionsPanel("Show market makers"), BorderLayout.CENTER);
    }
}
