/*
 * Builds a label showing the look and feel's information icon, or the text (i) where no such icon
 * is defined, with the hint as tooltip either way.
 */
package veldaren;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * An information icon whose tooltip is the hint.
 */
public final class InfoIcon {
    private InfoIcon() {
    }

    public static JLabel create(String hint) {
        JLabel label = new JLabel(UIManager.getIcon("OptionPane.informationIcon"));
        if (label.getIcon() == null) {
            label.setText("(i)");
        }
        label.setToolTipText(hint);
        return label;
    }
}
