/*
 * Renders every option list entry with one opaque label, reused for each cell. It takes the
 * selection from the owning OptionList rather than from the isSelected flag.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Draws option list entries as labels, selected ones in the selection colours.
 */
class LabelOptionRenderer extends JLabel implements ListCellRenderer {
    private static final long serialVersionUID = 1L;

    final OptionList owner;

    LabelOptionRenderer(OptionList owner) {
        this.owner = owner;
        setOpaque(true);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        setText(String.valueOf(value));
        boolean sel = owner.isSelectedIndex(index);
        setBackground(sel ? list.getSelectionBackground() : list.getBackground());
        setForeground(sel ? list.getSelectionForeground() : list.getForeground());
        // When OptionList.isMultiple holds for the owner, entries after the first get the indented
        // border; the first entry, and every entry otherwise, gets the empty border.
        setBorder(index > 0 && OptionList.isMultiple(owner) ? OptionList.INDENTED_BORDER : OptionList.EMPTY_BORDER);
        return this;
    }
}
