/*
 * Renders a table cell as a tag badge with white text, followed by the text that a TextRenderer
 * draws. For each cell it renders the value, fetches the model's row object, asks
 * DeltaNeutralOrderTypeColumn for that row's FieldTag, colours the badge HIGHLIGHT or NORMAL and
 * hides the badge when no tag exists.
 */
package jcolumn.volatility;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.TableRow;

import jtable.basic.BasicTableModel;
import jtable.basic.TextRenderer;

import jutils.TagColors;

import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

@SuppressWarnings("serial")
final class TagCellRenderer extends JPanel implements TableCellRenderer {

    private final JLabel m_labelTag = new JLabel();
    private final TextRenderer m_textRenderer = new TextRenderer();

    public TagCellRenderer() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        m_labelTag.setForeground(Color.white);
        m_labelTag.setOpaque(true);

        add(m_labelTag);
        add(m_textRenderer);

        m_labelTag.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int col) {

        m_textRenderer.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, col);

        BasicTableModel model = (BasicTableModel) table.getModel();
        // View indexes are turned into model indexes so that sorted or reordered tables still
        // reach the right row object, and the result is cast to TableRow, so any other row type
        // throws ClassCastException.
        Object rowObj = model.getRowObject(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(col));
        TableRow tableRow = (TableRow) rowObj;

        //get label content
        FieldTag labelTag = DeltaNeutralOrderTypeColumn.getTag(tableRow);

        FieldTag tag = labelTag;
        if (tag != null) {
            if (tag==TagLabels.HIGHLIGHTED) {
                m_labelTag.setBackground(TagColors.HIGHLIGHT);
            } else {
                m_labelTag.setBackground(TagColors.NORMAL);
            }

            //set text on tag label if it exists
            String text = " " + tag.getLabel() + " ";
            m_labelTag.setText(text);
        }
        // Visibility is set again on every call because one panel is reused for all cells; text
        // left over from an earlier tagged row stays hidden.
        m_labelTag.setVisible(labelTag != null);

        // The panel takes the background the text renderer has just chosen, so the area around the
        // badge matches the text.
        this.setBackground(m_textRenderer.getBackground());

        return this;
    }

}
