package veldaren;

import javax.swing.JLabel;

/**
 * Creates the plain labels of dialogs.
 */
final class LabelFactory {
    private LabelFactory() {
    }

    static JLabel createLabel(String text) {
        return new JLabel(text);
    }
}
