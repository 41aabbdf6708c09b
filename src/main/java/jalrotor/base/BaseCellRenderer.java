/*
 * Renders each cell of a BaseTable: icon columns show the cell's IconSet icon centred, text
 * columns are left-aligned in column 0 and right-aligned elsewhere, and every cell gets a row
 * background shaded by the data model.
 */
package jalrotor.base;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import trader.common.IconSet;

public class BaseCellRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table,
        Object item, boolean selected, boolean focused, int row, int column) {
        // The cast means this renderer only works inside a BaseTable, whose expandable model
        // decides which columns hold icons.
        BaseTable owner = (BaseTable) table;
        // Выделение не отображается; фокус показывается только в столбцах
        // с иконками.
        super.getTableCellRendererComponent(table, item, false,
            focused && owner.getExpandableModel().isIconColumn(column), row, column);
        boolean isParam = owner.getExpandableModel().isIconColumn(column);
        if (isParam) {
            setText("");
            setIcon(((IconSet) item).getIcon());
            setHorizontalAlignment(JLabel.CENTER);
        } else  {
            // Текстовая ячейка: первый столбец выводится шрифтом из стилей.
            setIcon(null);
            if (column == 0) {
                setFont(Styles.getSmallFont(table.getFont()));
            } else
                setFont(table.getFont());
            int position = column == 0 ? SwingConstants.LEFT : SwingConstants.RIGHT;
            setHorizontalAlignment(position);
        }
        // The view row is mapped to the data model's row before colouring, so the shade follows
        // that row's levels.
        int rowKey = owner.getExpandableModel().getRowModel().toModelRow(row);
        setBackground(owner.getDataModel().colorFor(Styles.BACKGROUND_COLOR, rowKey));
        setForeground(Styles.FOREGROUND_COLOR);
        return this;
    }
}
