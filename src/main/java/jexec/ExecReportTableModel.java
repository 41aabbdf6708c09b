package jexec;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of execution reports: one row per execution, one column per name of the column
 * collection shown.
 */
public class ExecReportTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    /** Where the reports come from: the session's execution reports or the report storage. */
    public enum ReportSourceEnum {
        EXEC_REPORT_MGR, REPORT_STORAGE
    }

    protected final List rows;
    private ExecTableColumnCollection columns = new ExecTableColumnCollection();

    public ExecReportTableModel(int capacity) {
        rows = new ArrayList(capacity);
    }

    public void setColumns(ExecTableColumnCollection columns) {
        this.columns = columns;
        fireTableStructureChanged();
    }

    public ExecTableColumnCollection getColumns() {
        return columns;
    }

    public ExecRow getRow(int index) {
        return (ExecRow) rows.get(index);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return getColumns().size();
    }

    public String getColumnName(int column) {
        return getColumns().getName(column);
    }

    public Object getValueAt(int row, int column) {
        return getRow(row).getValue(getColumns().getName(column), null, null);
    }
}
