package veldaren;

import javax.swing.JComboBox;

/**
 * A combo box and the handler told about its selection.
 */
interface ComboHost {
    JComboBox getComboBox();

    SelectionHandler getHandler();

    static SelectionHandler getHandler(ComboHost host) {
        return host.getHandler();
    }

    static JComboBox getComboBox(ComboHost host) {
        return host.getComboBox();
    }
}
