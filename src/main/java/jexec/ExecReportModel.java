package jexec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observer;

import jclient.TradingClient;

/**
 * The execution reports of the session that pass a filter, sorted by up to three columns.
 * Observers hear of every reload.
 */
public class ExecReportModel extends ExecReportTableModel {
    private static final long serialVersionUID = 1L;

    private final TradingClient client;
    private ExecutionLog log;
    private final ExecTableColumnMgr columnMgr;
    private final boolean newestFirst;
    private final ExecFilter filter;
    private final ReportSourceEnum source;
    private final String[] sortKeys = new String[3];
    private final List observers = new ArrayList();

    public ExecReportModel(TradingClient client, ExecutionLog log, ExecTableColumnMgr columnMgr, boolean newestFirst,
            ExecFilter filter, ReportSourceEnum source, int capacity) {
        super(capacity);
        this.client = client;
        this.log = log;
        this.columnMgr = columnMgr;
        this.newestFirst = newestFirst;
        this.filter = filter;
        this.source = source;
    }

    public ReportSourceEnum getSource() {
        return source;
    }

    /** The columns are those of the column manager, which the customize dialog changes. */
    public void setColumns(ExecTableColumnCollection columns) {
        columnMgr.setColumns(columns);
        fireTableStructureChanged();
    }

    public ExecTableColumnCollection getColumns() {
        return columnMgr.getColumns();
    }

    /** The columns the table shows, for the customize dialog. */
    public ExecTableColumnMgr getColumnModel() {
        return columnMgr;
    }

    public void setSort(String first, String second, String third) {
        sortKeys[0] = first;
        sortKeys[1] = second;
        sortKeys[2] = third;
        reload();
    }

    public void addObserver(Observer o) {
        if (!observers.contains(o)) {
            observers.add(o);
        }
    }

    /** Reads the session's executions again, keeps those the filter accepts and sorts them. */
    public void reload() {
        rows.clear();
        if (log != null) {
            ExecutionList trades = log.getTrades();
            for (int i = 0; i < trades.size(); i++) {
                ExecRow row = trades.getRow(i);
                if (filter == null || filter.accepts(row)) {
                    rows.add(row);
                }
            }
        }
        if (newestFirst) {
            Collections.reverse(rows);
        }
        Collections.sort(rows, new Comparator() {
            public int compare(Object a, Object b) {
                for (int i = 0; i < sortKeys.length; i++) {
                    if (sortKeys[i] == null) {
                        continue;
                    }
                    int c = compareValues(((ExecRow) a).getValue(sortKeys[i], null, null),
                        ((ExecRow) b).getValue(sortKeys[i], null, null));
                    if (c != 0) {
                        return c;
                    }
                }
                return 0;
            }
        });
        fireTableStructureChanged();
        Object[] list = observers.toArray();
        for (int i = 0; i < list.length; i++) {
            ((Observer) list[i]).update(null, this);
        }
    }

    private static int compareValues(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    /** The line under the table: how many executions it shows. */
    public String getStatusText() {
        return getRowCount() + " " + (getRowCount() == 1 ? "execution" : "executions");
    }

    /** Drops the rows and observers; the model no longer reads the session's executions. */
    public void dispose() {
        observers.clear();
        log = null;
        rows.clear();
        fireTableDataChanged();
    }
}
