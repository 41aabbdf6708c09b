package jutils;

import javax.swing.JTextField;

/**
 * A text field that selects its text when it gets the focus.
 */
public class TextInputField extends JTextField {
    private static final long serialVersionUID = 1L;

    public TextInputField(int columns) {
        super(columns);
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent e) {
                selectAll();
            }
        });
    }
}
