package veldaren;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel of a form: rows of labelled fields, in columns.
 */
public class FormPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public FormPanel() {
        this(2);
    }

    public FormPanel(int columns) {
        super(new ColumnLayout(columns));
    }

    public FormPanel(LayoutManager layout) {
        super(layout);
    }
}
