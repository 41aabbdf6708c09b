package veldaren;

import javax.swing.JCheckBox;

/**
 * A check box whose state is saved in the workspace content under its name.
 */
public class CheckBoxComponent extends JCheckBox {
    private static final long serialVersionUID = 1L;

    private final String name;

    public CheckBoxComponent(String name, String text) {
        super(text);
        this.name = name;
    }

    public String checkBoxName() {
        return name;
    }
}
