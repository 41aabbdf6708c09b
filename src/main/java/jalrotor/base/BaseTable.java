package jalrotor.base;

import feature.ui.ArrowsContainer;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import belvalio.IContentProvider;

import jtable.expandable.ExpandableModel;
import jtable.expandable.ExpandableSource;

import veldaren.SettingsTable;

import trader.common.buttons.TextFieldEditor;

/**
 * Settings table over a BaseTableModel wrapped in an ExpandableModel. Column widths are fixed from
 * cell text, per-column minimums and the optional table group.
 */
public abstract class BaseTable extends SettingsTable {
    /**
     * One renderer instance is shared by every BaseTable. It reads the owning table from the
     * arguments of each call.
     */
    private  static BaseCellRenderer cellRenderer = new BaseCellRenderer();

    protected DefaultTableCellRenderer getCellRenderer()  { return cellRenderer; }

    /**
     * Minimum widths in characters, one for each of the five COL_* columns of BaseTableModel.
     */
    protected static final int[] defaultWidths = new int[] { 1, 11, 11, 11, 11 };

    private final int[] minWidths;
    protected TableGroup widthCalculator;

    public TableGroup getWidthCalculator() { return widthCalculator; }
    public void setWidthCalculator(TableGroup widthCalculator)
        { this.widthCalculator = widthCalculator; }

    public BaseTable(IContentProvider provider, String settingsPrefix,
            BaseTableModel model, int[] widths) {
        super(provider, settingsPrefix,
                new ExpandableModel(provider, settingsPrefix + "ExpModel", model,
                        createExpandableSource(model)),
                ExpandableModel.createColumnModel(widths));
        // This final field is assigned only after the super constructor returns. A
        // createDefaultColumnsFromModel call made during construction therefore sees null and
        // skips resizing. The array must have an entry for every model column, because
        // getColumnWidth indexes it directly.
        minWidths = widths;

        // Передать набор активных параметров модели.
        getExpandableModel().getRowModel().setActiveParams(model.getActiveParams());

        // Основные свойства таблицы.
        setForeground(Styles.FOREGROUND_COLOR);
        setBackground(Styles.BACKGROUND_COLOR);
        // The preferred and viewport sizes follow the minimum size, which fitColumns later sets
        // from the header width.
        setPreferredSize(getMinimumSize());
        setPreferredScrollableViewportSize(getMinimumSize());
        getTableHeader().setReorderingAllowed(false);

        // Слушатели событий.
        TextFieldEditor.install(this);
        getExpandableModel().getRowModel().addListener(new TableListener(this));
    }

    @Override
    public void createDefaultColumnsFromModel() {
        super.createDefaultColumnsFromModel();
        // Null only while the super constructor is still running.
        if (minWidths != null)
            resizeColumns();
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        // Заголовок с собственными подсказками для столбцов.
        return new BaseTableHeader(this, columnModel);
    }

    private static ExpandableSource createExpandableSource(BaseTableModel model) {
        return new RowNameProvider(model);
    }

    protected void revalidateWindow() {
        setPreferredSize(getMinimumSize());
        setPreferredScrollableViewportSize(getMinimumSize());
        // The enclosing window is laid out again so it follows the table's new size. A table that
        // is not in a window is only resized.
        Window window = (Window) SwingUtilities.getAncestorOfClass(Window.class, this);
        if (window != null) {
            window.invalidate();
            window.validate();
        }
    }

    @Override
    public void refresh() {
        // Rows are collapsed before widths are measured, so widths come from the collapsed rows.
        getExpandableModel().setExpanded(false);
        resizeColumns();
    }

    public void resizeColumns() {
        fitColumns(false);
    }

    /**
     * Подгоняет ширину столбцов по содержимому ячеек и ширинам группы таблиц,
     * после чего обновляет размеры таблицы.
     *
     * @param force не сверять ширины с группой и не уведомлять ее
     *        о расхождении.
     */
    public void fitColumns(boolean force) {
        // Не все столбцы модели присутствуют в таблице.
        if (getColumnCount() < getDataModel().computeColumnCount())
            return;
        // Установить ширину для всех столбцов в соответствии с содержимым
        // ячеек в них и внешним алгоритмом расчета.
        // Флаг isWidthSet указывает на то, что хотя бы для одного столбца
        // вычисленная ширина разошлась с шириной, заданной группой.
        boolean isWidthSet = false;
        for (int column = 0; column < getDataModel().computeColumnCount(); column++) {
            int cellWidth = getColumnWidth(column);
            // With no group the group width is 0, so the cell width stands. Example: cell 77 px
            // and group 99 px give 99 px.
            int groupWidth = widthCalculator == null ? 0 : widthCalculator.maxPreferredColumnWidth(this, column);
            cellWidth = Math.max(cellWidth, groupWidth);
            // Only the first mismatch matters, so the check stops once the flag is set. A group
            // maximum of 0 is treated as "no data", not as a mismatch.
            if (!isWidthSet && !force && widthCalculator != null) {
                int maxWidth = widthCalculator.maxColumnWidth(this, column);
                isWidthSet = maxWidth != 0 && cellWidth != maxWidth;
            }
            applyColumnWidth(getColumnModel().getColumn(column), cellWidth);
        }
        // The row model is told only after every column width has been applied.
        getExpandableModel().getRowModel().columnsResized(this);

        // Подогнать размеры таблицы под ширину заголовка.
        getTableHeader().setPreferredSize(null);
        Dimension headerSize = getTableHeader().getPreferredSize();
        // The header's preferred size is computed afresh from the new widths and kept. Clearing the table's preferred size lets it
        // be recomputed from the new widths. The minimum size then takes the header width and that
        // height.
        getTableHeader().setPreferredSize(headerSize);
        setPreferredSize(null);
        setMinimumSize(new Dimension(headerSize.width, getPreferredSize().height));

        // Обновить охватывающий контейнер, если он есть.
        ArrowsContainer arrowsContainer =
                (ArrowsContainer) SwingUtilities.getAncestorOfClass(ArrowsContainer.class, this);
        if (arrowsContainer != null) {
            arrowsContainer.revalidate();
            arrowsContainer.repaint();
        }
        if (isWidthSet && !force) {
            // Ширины разошлись с групповыми: уведомить группу.
            widthCalculator.clearSelectionsExcept(this);
        }
    }

    /* package */ int getColumnWidth(int column) {
        // A column beyond the model's current column count gets width 0.
        if (column >= getDataModel().computeColumnCount()) return 0;
        // Ширина определяется самым длинным текстом в столбце, но не меньше
        // заданной минимальной.
        int width = getMaxTextLength(column);

        // Получить размер шрифта и рассчитать ширину символа в пикселах.
        float charWidth = column == 0 ? 7 : 9;
        // Character width is 7 px for column 0 and 9 px for the other columns at a 14-point font,
        // scaled linearly. Example: a 12-point font, a 10-character longest text and a minimum of
        // 11 give 11 * 9 * 12 / 14 = 84.86, truncated to 84 px.
        if (getFont() != null) charWidth = charWidth * getFont().getSize() / 14f;
        return (int) (Math.max(minWidths[column], width) * charWidth);
    }

    /**
     * Поиск самой длинной строки в ячейках данной колонки.
     * 
     * @param column номер колонки.
     * @return длина текста в символах.
     */
    private int getMaxTextLength(int column) {
        // Starts at 1, so an empty column, or one that is all null, counts as one character. Null
        // cells count as empty text.
        int result = 1;
        for (int row = 0; row < getRowCount(); row++) {
            Object object = getValueAt(row, column);
            String text = object == null ? "" : object.toString();
            int length = text.length();
            if (length > result) result = length;
        }
        return result;
    }

    /**
     * Setting the maximum width equal to the preferred width keeps the column from growing. The
     * minimum width is left unchanged.
     */
    private void applyColumnWidth(TableColumn column, int width) {
        // Зафиксировать ширину столбца.
        column.setMaxWidth(width);
        column.setWidth(width);
        column.setPreferredWidth(width);
        // Запретить изменение всех ширин пользователем.
        column.setResizable(false);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The model is released only after the superclass has finished disposing.
        getExpandableModel().release();
    }

    /**
     * Возвращает модель данных, обернутую моделью
     * {@link #getExpandableModel()}.
     */
    public BaseTableModel getDataModel() {
        return (BaseTableModel) getExpandableModel().getSourceModel();
    }

    /**
     * Модель таблицы {@link #getModel()}, приведенная к ExpandableModel.
     */
    public ExpandableModel getExpandableModel() {
        return (ExpandableModel) getModel();
    }

    @Override
    public String getToolTipText(MouseEvent e)  {
        // Tooltips are shown only for events from the active window.
        if (!BasePanel.isFromActiveWindow(e)) return null;
        int row = rowAtPoint(e.getPoint());
        if (row != -1) {
            int viewColumn = columnAtPoint(e.getPoint());
            if (viewColumn != -1) {
                int column = convertColumnIndexToModel(viewColumn);
                // The expandable model's tooltip takes precedence. The data model is asked with
                // the view row converted to a model row.
                String tooltip = getExpandableModel().getToolTip(row, column);
                if (tooltip != null) return tooltip;
                tooltip = getDataModel().getCellTooltip(getExpandableModel().getRowModel().toModelRow(row), column);
                return tooltip;
            }
        }
        return null;
    }

    @Override
    protected void installRenderers() {
        // Every column currently in the column model gets the shared renderer.
        for (int i = 0; i < getColumnCount(); i++)
            getColumnModel().getColumn(i).setCellRenderer(getCellRenderer());
    }
}
