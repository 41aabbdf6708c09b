package veldaren;

import javax.swing.JTextField;

/**
 * A text field that knows the key of its label (used in error messages about it).
 */
public class LabeledField extends JTextField {
    private static final long serialVersionUID = 1L;

    private final String labelKey;

    public LabeledField(String labelKey, int columns) {
        super(columns);
        this.labelKey = labelKey;
    }

    public String getLabelKey() {
        return labelKey;
    }
}
