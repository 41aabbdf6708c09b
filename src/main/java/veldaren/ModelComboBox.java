package veldaren;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box over a given model.
 */
public class ModelComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;

    public ModelComboBox(ComboBoxModel model) {
        super(model);
    }
}
