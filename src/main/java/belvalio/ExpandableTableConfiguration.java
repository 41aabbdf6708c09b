/*
 * Saves an expandable table's expanded flag and writes it back, working only through the
 * ExpandableModel interface that a table may also implement.
 */
package belvalio;

import jtable.expandable.ExpandableModel;
import jtable.expandable.ExpandableTable;

/**
 * Saved state of an expandable table: whether it is expanded.
 */
public class ExpandableTableConfiguration extends ExtendedConfiguration {

    private static final long serialVersionUID = 1L;

    private boolean m_expanded;

    public ExpandableTableConfiguration() {
    }

    public boolean isExpanded() {
        return m_expanded;
    }

    public void setExpanded(boolean expanded) {
        m_expanded = expanded;
    }

    public void applyTo(ExpandableTable context) {
        // A table that is not an ExpandableModel is left as it is.
        if (context instanceof ExpandableModel) {
            ((ExpandableModel) context).setExpanded(m_expanded);
        }
    }

    public void readFrom(ExpandableTable context) {
        // Otherwise m_expanded keeps its current value, false by default.
        if (context instanceof ExpandableModel) {
            m_expanded = ((ExpandableModel) context).isExpanded();
        }
    }
}
