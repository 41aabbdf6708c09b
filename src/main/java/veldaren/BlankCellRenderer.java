/*
 * Lets the default list renderer draw each cell, but swaps in an empty string for SeparatorItem
 * and OrderToggleable values so those rows show no text.
 */
package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders separator and toggle entries as blank cells.
 */
class BlankCellRenderer extends DefaultListCellRenderer {
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object shown = value;
        // Each boxed Boolean reduces to its instanceof test, so either type match blanks the text
        // while selection and focus styling still apply.
        if ((!(shown instanceof SeparatorItem)?Boolean.FALSE:Boolean.TRUE).booleanValue() || (!(shown instanceof OrderToggleable)?Boolean.FALSE:Boolean.TRUE).booleanValue())
            shown = "";
        return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
    }

    private BlankCellRenderer() {
    }

    BlankCellRenderer(RendererAccess access) {
        this();
    }
}
