package obtator.veldaren.plaf;

import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * The combo box UI of the client's look and feel.
 */
public class JtsComboBoxUI extends MetalComboBoxUI {
}
