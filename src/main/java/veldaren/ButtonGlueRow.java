/*
 * Adds the given button, then horizontal glue after it, so any extra width falls after the button.
 */
package veldaren;

import javax.swing.Box;
import javax.swing.JButton;

class ButtonGlueRow extends ButtonRowBase {
    ButtonGlueRow(JButton defaultButton) {
        add(defaultButton);
        add(Box.createHorizontalGlue());
    }
}
