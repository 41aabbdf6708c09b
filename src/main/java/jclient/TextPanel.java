package jclient;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel that shows one line of text; StringUpdateTask puts new text in it on the event thread.
 */
class TextPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JLabel label = new JLabel();

    TextPanel() {
        super(new BorderLayout());
        add(label, BorderLayout.CENTER);
    }

    String getText() {
        return label.getText();
    }

    static void applyText(TextPanel panel, String text) {
        panel.label.setText(text);
    }
}
