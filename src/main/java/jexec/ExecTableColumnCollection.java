package jexec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The columns of the trades (executions) table, in order, by name.  Export and print use a
 * selection of them ({@link #filter}).
 */
public class ExecTableColumnCollection {
    public static final String TIME = "Time";
    public static final String SYMBOL = "Symbol";
    public static final String ACTION = "Action";
    public static final String QUANTITY = "Quantity";
    public static final String PRICE = "Price";
    public static final String EXCHANGE = "Exchange";
    public static final String ACCOUNT = "Account";
    public static final String EXEC_ID = "ExecId";
    public static final String ORDER_ID = "OrderId";

    private static final String[] DEFAULT_COLUMNS = { TIME, SYMBOL, ACTION, QUANTITY, PRICE, EXCHANGE, ACCOUNT, EXEC_ID, ORDER_ID };

    /** The windows a trades table is shown in. */
    public enum WinType {
        MAIN_WIN, TRADES_WIN, EXPORT, DEEP_BOOK
    }

    private final List columns = new ArrayList();

    /** All the columns, in their default order. */
    public ExecTableColumnCollection() {
        for (int i = 0; i < DEFAULT_COLUMNS.length; i++) {
            columns.add(DEFAULT_COLUMNS[i]);
        }
    }

    /** All the columns, for the settings that own them. */
    public ExecTableColumnCollection(Object owner) {
        this();
    }

    private ExecTableColumnCollection(List names) {
        columns.addAll(names);
    }

    /**
     * The columns of {@code cols} named in {@code selection}, in the order of {@code cols}; a
     * null or empty selection keeps them all.
     */
    public static ExecTableColumnCollection filter(ExecTableColumnCollection cols, Collection selection) {
        if (selection == null || selection.isEmpty()) {
            return new ExecTableColumnCollection(cols.columns);
        }
        List kept = new ArrayList();
        for (Iterator it = cols.columns.iterator(); it.hasNext();) {
            Object name = it.next();
            if (selection.contains(name)) {
                kept.add(name);
            }
        }
        return new ExecTableColumnCollection(kept);
    }

    public int size() {
        return columns.size();
    }

    public String getName(int index) {
        return (String) columns.get(index);
    }

    public List getNames() {
        return new ArrayList(columns);
    }

    public boolean contains(String name) {
        return columns.contains(name);
    }

    public String toString() {
        return columns.toString();
    }
}
