package jtable.expandable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;

/**
 * A table model over a source model that shows either all of its rows (expanded) or only the
 * active ones (collapsed). Columns of icon sets show icons. The row mapping is kept by
 * {@link RowMapping}; the expanded state is kept per settings key while the program runs.
 */
public class ExpandableModel extends AbstractTableModel implements TableModelListener, ExpandableTable {

    /** Expanded state by settings key, so a reopened window comes back as it was left. */
    private static final Map<String, Boolean> s_expandedByKey = new HashMap<>();

    public static final int ICON_COLUMN = 0;

    private final IContentProvider m_provider;
    private final String m_key;
    private final TableModel m_source;
    private final RowMapping m_mapping;
    private final List<ChangeListener> m_changeListeners = new ArrayList<>();
    private final Map<Integer, String> m_columnTips = new HashMap<>();
    private final Map<String, String> m_cellTips = new HashMap<>();
    private boolean m_released;

    public ExpandableModel(IContentProvider provider, String key, TableModel source, ExpandableSource text) {
        m_provider = provider;
        m_key = key;
        m_source = source;
        m_mapping = new RowMapping(this, text);
        Boolean saved;
        synchronized (s_expandedByKey) {
            saved = key == null ? null : s_expandedByKey.get(key);
        }
        m_mapping.rebuild(source);
        if (saved != null && saved.booleanValue()) {
            m_mapping.setExpanded(true);
        }
        source.addTableModelListener(this);
    }

    /** A column model with one column for each width (widths in characters, 8 pixels each). */
    public static TableColumnModel createColumnModel(int[] widths) {
        DefaultTableColumnModel cm = new DefaultTableColumnModel();
        if (widths != null) {
            for (int i = 0; i < widths.length; i++) {
                TableColumn c = new TableColumn(i, Math.max(1, widths[i]) * 8);
                cm.addColumn(c);
            }
        }
        return cm;
    }

    public IContentProvider getProvider() {
        return m_provider;
    }

    @Override
    public String tableName() {
        return m_key;
    }

    public TableModel getSourceModel() {
        return m_source;
    }

    public RowMapping getRowMapping() {
        return m_mapping;
    }

    /** Same object as {@link #getRowMapping()}: the view/model row conversion and its listeners. */
    public RowMapping getRowModel() {
        return m_mapping;
    }

    public boolean isExpanded() {
        return m_mapping.isExpanded();
    }

    public void setExpanded(boolean expanded) {
        m_mapping.setExpanded(expanded);
    }

    public void toggle() {
        setExpanded(!isExpanded());
    }

    /** A column whose values are icon sets (the source model's class of the column). */
    public boolean isIconColumn(int column) {
        return trader.common.IconSet.class.isAssignableFrom(getColumnClass(column));
    }

    public void setColumnToolTip(int column, String tip) {
        m_columnTips.put(Integer.valueOf(column), tip);
    }

    public String getColumnToolTip(int column) {
        String tip = m_columnTips.get(Integer.valueOf(column));
        if (tip != null) {
            return tip;
        }
        return column >= 0 && column < getColumnCount() ? m_source.getColumnName(column) : null;
    }

    /**
     * Tooltip of a cell set on the expandable model itself (by source row), or null so the
     * caller falls back to the source model's tooltip.
     */
    public String getToolTip(int row, int column) {
        int modelRow = m_mapping.toModelRow(row);
        return modelRow < 0 ? null : m_cellTips.get(modelRow + ":" + column);
    }

    public void setToolTip(int modelRow, int column, String tip) {
        if (tip == null) {
            m_cellTips.remove(modelRow + ":" + column);
        } else {
            m_cellTips.put(modelRow + ":" + column, tip);
        }
    }

    public void addChangeListener(ChangeListener l) {
        if (l != null) {
            m_changeListeners.add(l);
        }
    }

    public void removeChangeListener(ChangeListener l) {
        m_changeListeners.remove(l);
    }

    /** Called by the mapping when the expanded state or the active rows changed. */
    void mappingChanged() {
        m_mapping.rebuild(m_source);
        if (m_key != null) {
            synchronized (s_expandedByKey) {
                s_expandedByKey.put(m_key, Boolean.valueOf(m_mapping.isExpanded()));
            }
        }
        fireTableDataChanged();
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : new ArrayList<>(m_changeListeners)) {
            l.stateChanged(e);
        }
    }

    /** Stops listening to the source model. */
    public void release() {
        if (!m_released) {
            m_released = true;
            m_source.removeTableModelListener(this);
            m_mapping.clearListeners();
            m_changeListeners.clear();
        }
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        m_mapping.rebuild(m_source);
        if (e == null || e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        } else {
            fireTableDataChanged();
        }
        m_mapping.fire(new TableModelEvent(this));
    }

    @Override
    public int getRowCount() {
        return m_mapping.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return m_source.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return m_source.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return m_source.getColumnClass(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        int modelRow = m_mapping.toModelRow(row);
        return modelRow < 0 ? null : m_source.getValueAt(modelRow, column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        int modelRow = m_mapping.toModelRow(row);
        return modelRow >= 0 && m_source.isCellEditable(modelRow, column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        int modelRow = m_mapping.toModelRow(row);
        if (modelRow >= 0) {
            m_source.setValueAt(value, modelRow, column);
        }
    }
}
