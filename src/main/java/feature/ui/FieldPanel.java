/*
 * Lays out a label followed by the editors callers add, in one left-aligned row with small gaps.
 */
package feature.ui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A labelled row holding the editors of one field.
 */
public class FieldPanel extends JPanel {

    private final JLabel label = new JLabel();

    public FieldPanel() {
        // Starts with no label text; setLabelText can fill it in later.
        this(null);
    }

    public FieldPanel(String text) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 1));
        label.setText(text);
        add(label);
    }

    public void setLabelText(String text) {
        label.setText(text);
    }

    public String getLabelText() {
        return label.getText();
    }
}
