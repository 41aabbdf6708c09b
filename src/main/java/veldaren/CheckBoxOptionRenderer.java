/*
 * Renders every OptionList entry with one shared check box that is reconfigured on each call:
 * checked when the owner has that index selected, with colors and enabled state taken from the
 * list.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Draws option list entries as check boxes; entries after "ALL" are indented.
 */
class CheckBoxOptionRenderer extends JCheckBox implements ListCellRenderer {
    private static final long serialVersionUID = 1L;

    final OptionList owner;

    CheckBoxOptionRenderer(OptionList owner) {
        this.owner = owner;
        setOpaque(true);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        setText(String.valueOf(value));
        setSelected(owner.isSelectedIndex(index));
        // When the owner is in multiple mode, each entry past index 0 is indented; otherwise every
        // entry gets the empty border.
        setBorder(index > 0 && OptionList.isMultiple(owner) ? OptionList.INDENTED_BORDER : OptionList.EMPTY_BORDER);
        setBackground(list.getBackground());
        setForeground(list.getForeground());
        setEnabled(list.isEnabled());
        return this;
    }
}
