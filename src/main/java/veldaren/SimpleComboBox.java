package veldaren;

import javax.swing.JComboBox;

/**
 * Plain combo box of texts.
 */
public class SimpleComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;
}
