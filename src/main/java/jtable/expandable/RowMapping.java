package jtable.expandable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Maps the rows shown by an {@link ExpandableModel} to the rows of its source model. Collapsed,
 * only the rows whose text (from the {@link ExpandableSource}) is one of the active parameters
 * are shown; expanded, every source row is.
 */
public class RowMapping {

    private final ExpandableModel m_owner;
    private final ExpandableSource m_source;
    private final List<TableModelListener> m_listeners = new ArrayList<>();
    private Set m_activeParams = Collections.EMPTY_SET;
    private boolean m_expanded;
    private int[] m_visible = new int[0];

    RowMapping(ExpandableModel owner, ExpandableSource source) {
        m_owner = owner;
        m_source = source;
    }

    public boolean isExpanded() {
        return m_expanded;
    }

    public void setExpanded(boolean expanded) {
        if (m_expanded != expanded) {
            m_expanded = expanded;
            m_owner.mappingChanged();
        }
    }

    /** The parameters shown while collapsed (the texts of the rows, as the source gives them). */
    public void setActiveParams(Set params) {
        m_activeParams = params == null ? Collections.EMPTY_SET : new HashSet(params);
        m_owner.mappingChanged();
    }

    public Set getActiveParams() {
        return Collections.unmodifiableSet(m_activeParams);
    }

    /** Whether the source row is shown in the current state. */
    public boolean isVisible(int modelRow) {
        if (m_expanded) {
            return true;
        }
        // No active parameters: nothing to collapse.
        if (m_activeParams.isEmpty() || m_source == null) {
            return true;
        }
        return m_activeParams.contains(m_source.getText(Integer.valueOf(modelRow)));
    }

    /** Source row of a shown row, or -1. */
    public int toModelRow(int viewRow) {
        return viewRow >= 0 && viewRow < m_visible.length ? m_visible[viewRow] : -1;
    }

    /** Shown row of a source row, or -1 when the row is hidden. */
    public int toViewRow(int modelRow) {
        for (int i = 0; i < m_visible.length; i++) {
            if (m_visible[i] == modelRow) {
                return i;
            }
        }
        return -1;
    }

    public int getRowCount() {
        return m_visible.length;
    }

    /** Recomputes the shown rows from the source model. */
    void rebuild(TableModel model) {
        int n = model == null ? 0 : model.getRowCount();
        int[] rows = new int[n];
        int count = 0;
        for (int i = 0; i < n; i++) {
            if (isVisible(i)) {
                rows[count++] = i;
            }
        }
        int[] visible = new int[count];
        System.arraycopy(rows, 0, visible, 0, count);
        m_visible = visible;
    }

    public void addListener(TableModelListener l) {
        if (l != null && !m_listeners.contains(l)) {
            m_listeners.add(l);
        }
    }

    public void removeListener(TableModelListener l) {
        m_listeners.remove(l);
    }

    /** Tells the listeners that the table's column widths were set (a header-row event). */
    public void columnsResized(JTable table) {
        fire(new TableModelEvent(m_owner, TableModelEvent.HEADER_ROW));
    }

    void fire(TableModelEvent e) {
        for (TableModelListener l : new ArrayList<>(m_listeners)) {
            l.tableChanged(e);
        }
    }

    void clearListeners() {
        m_listeners.clear();
    }
}
