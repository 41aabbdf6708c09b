/*
 * Holds a fixed grid of formatted parameter strings, with one row per RowDescriptor, one slot per
 * header, and row titles in the first column. Subclasses fill cells through setCell, which also
 * records each cell's parameter level; the highest level in a row shades that row's background in
 * colorFor. The visible columns depend on the securities and commodities flags from AccountTypes:
 * refreshColumns updates the flags, computeColumnCount trims the column count, and mapColumn turns
 * a visible column index into a slot of headers and cells.
 */
package jalrotor.base;

import jalrotor.AccountParameter;
import jalrotor.AccountTypes;
import jalrotor.ColorUtils;
import jalrotor.RowDescriptor;

import java.awt.Color;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import trader.common.tag.TagLabels;

public abstract class BaseTableModel extends AbstractTableModel {
    protected static final String[] columnNames =
        { Language.translate("Parameter"), Language.translate("Total"),
          Language.translate("Securities"), Language.translate("Commodities"),
          TagLabels.EXTRA.getLabel() };
    /**
     * Slot positions in headers and cells; mapColumn uses them to pick the slot behind a visible
     * column.
     */
    protected static final int
        COL_PARAMETER = 0,
        COL_TOTAL = 1,
        COL_SECURITIES = 2,
        COL_COMMODITIES = 3,
        COL_EXTRA = 4;

    protected String[] headers;
    protected RowDescriptor[] rows;
    protected String[][] cells;
    /**
     * Holds the parameter level that setCell recorded for each cell, not a pixel width; clearCells
     * resets every entry to zero.
     */
    protected final int[][] cellWidths;
    /**
     * Both flags start false, so until refreshColumns runs the model exposes headers.length - 2
     * columns.
     */
    private boolean hasSecurities = false, hasCommodities = false;

    /**
     * Применяет значение переданного параметра к модели.
     */
    public abstract void applyParameter(AccountParameter parameter);

    protected abstract Set getActiveParams();
    
    public BaseTableModel(String[] headers, RowDescriptor[] rows) {
        this.headers = headers;
        this.rows = rows;
        
        // Подготовить ячейки используемые в данной модели
        int columns = this.headers.length;
        int rowCount = this.rows.length;
        cells = new String[rowCount][columns];
        cellWidths = new int[rowCount][columns];
        // Заполнить первые колонки заголовками строк.
        for (int i = 0; i < rowCount; i++) {
            // Column 0 keeps each row's title; clearCells starts at column 1, so the titles
            // survive a reload.
            cells[i][0] = this.rows[i].getTitle();
            cellWidths[i][0] = 0;
        }
    }

    public void refreshColumns() {
        // A structure change is fired only when a flag actually flips, so repeated calls with the
        // same mask leave the table's columns untouched.
        int mask = AccountTypes.getMask();
        boolean hasSecurities = (mask & AccountTypes.SECURITIES) != 0;
        boolean hasCommodities = (mask & AccountTypes.COMMODITIES) != 0;
        if (this.hasSecurities != hasSecurities || this.hasCommodities != hasCommodities) {
            this.hasSecurities = hasSecurities;
            this.hasCommodities = hasCommodities;
            fireTableStructureChanged();
        }
    }

    protected String formatValue(AccountParameter parameter) {
        return AccountTypes.format(parameter.getValue()) + " " + parameter.getUnit();
    }
    /**
     * Возвращает наибольшее из значений cellWidths в данной строке.
     * @param row номер строки.
     * @return наибольшее значение.
     */
    protected int getMaxCellWidth(int row) {
        // Example: levels {0, 2, 5, 1} give 5, which colorFor uses to shade the row.
        return maxOf(cellWidths[row]);
    }

    protected int maxOf(int[] values) {
        // Starting from 0 means a null or empty array, or one holding only negative values, yields
        // 0.
        int result = 0;
        if (values != null)
            for (int i = 0; i < values.length; i++)
                result = Math.max(result, values[i]);
        return result;
    }

    /* Реализация методов-геттеров данных */

    public int getRowCount() {
        return rows.length;
    }

    public final int getColumnCount() {
        return computeColumnCount();
    }

    public int computeColumnCount() {
        // With five headers, both flags give 5 columns, one flag gives 4, and neither gives 3, so
        // the trailing slots are dropped.
        if (hasSecurities && hasCommodities)
            return headers.length;
        else if (hasSecurities)
            return headers.length - 1;
        else
            if (hasCommodities) return headers.length - 1;
        return headers.length - 2;
    }

    /**
     * Признак поддержки дополнительных параметров.
     * 
     * @return <code>false</code> в базовой реализации.
     */
    public boolean isExpandable() { return false; }

    /**
     * Цвет фона строки, вычисленный по исходному цвету и наибольшему
     * значению в строке.
     */
    public Color colorFor(Color raw, int row) {
        return ColorUtils.shade(raw, getMaxCellWidth(row));
    }

    public String getRowName(int row) {
        return rows[row].getName();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // The visible column is remapped first; for example, with only commodities enabled, view
        // column 3 reads the COL_EXTRA slot.
        return cells[rowIndex][mapColumn(columnIndex)];
    }

    protected void setCell(int rowIndex, int columnIndex, AccountParameter parameter) {
        // Column indexes past this row's slots are ignored, and no event is fired for them.
        if (columnIndex < cells[rowIndex].length) {
            cells[rowIndex][columnIndex] = formatValue(parameter);
            cellWidths[rowIndex][columnIndex] = parameter.getLevel();
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }

    @Override
    public String getColumnName(int columnIndex) {
        return headers[mapColumn(columnIndex)];
    }

    protected int mapColumn(int columnIndex) {
        // Traced: with securities on, view column 3 stays 3; with commodities only, it becomes
        // COL_EXTRA (4); with neither flag, it gives -1. Columns 0, 1, 2 and 4 map to themselves,
        // and any other index gives -1.
        switch (columnIndex) {
        default:
            return -1;
        case BaseTableModel.COL_COMMODITIES:
            if (hasSecurities) return BaseTableModel.COL_COMMODITIES;
            else if (hasCommodities) return BaseTableModel.COL_EXTRA;
            return -1;
        case BaseTableModel.COL_EXTRA:
        case BaseTableModel.COL_PARAMETER:
        case BaseTableModel.COL_SECURITIES:
        case BaseTableModel.COL_TOTAL:
            return columnIndex;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) { return false; }

    public void reload() {
        // Cells are emptied before the flags are refreshed, and the data-change event comes after
        // any structure change, so the table redraws empty cells in the current column set.
        clearCells();
        refreshColumns();
        fireTableDataChanged();
    }
    
    String getCellTooltip(int rowIndex, int columnIndex) {
        // Only the first column has a tooltip, which is the description of an in-range row; every
        // other case returns null.
        if (columnIndex != 0) return null;
        if (rowIndex >= 0) {
            if (rowIndex < getRowCount()) {
                return rows[rowIndex].getDescription();
            }
        }
        return null;
    }
    
    /**
     * Поиск описания строки.
     * 
     * @param yIndex
     *            индекс строки в таблице (нумерация с нуля).
     * @return строковая метка строки.
     */
    String getRowTitle(int yIndex) {
        // Returns the row's name, the same value as getRowName, not the title shown in column 0.
        return rows[yIndex].getName();
    }

    /**
     * Очистка значений всех ячеек, кроме первого столбца.
     */
    public void clearCells() {
        // Кроме первого столбца с названиями строк не трогаем.
        for (int i = 0; i < cells.length; i++)
            for (int j = 1; j < cells[i].length; j++)
                cells[i][j] = null;
        // Every level is zeroed, including column 0, so each row's maximum in getMaxCellWidth
        // falls back to 0.
        resetWidths(cellWidths);
    }

    protected void resetWidths(int[][] widths) {
        for (int i = 0; i < widths.length; i++)
            for (int j = 0; j < widths[i].length; j++)
                widths[i][j] = 0;
    }
}
