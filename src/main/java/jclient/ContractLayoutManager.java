package jclient;

import java.util.ArrayList;
import java.util.List;

import jcolumn.Layout;

/**
 * The layout the rows showing one contract are drawn with: applying sets it on the row, removing
 * takes it off again (the row's page lays it out anew).
 */
public class ContractLayoutManager {
    private final List<TableRow> rows = new ArrayList<TableRow>();

    public synchronized void apply(Layout layout, TableRow row) {
        row.setLayout(layout);
        if (!rows.contains(row)) rows.add(row);
    }

    public synchronized void remove(TableRow row) {
        if (rows.remove(row)) row.setLayout(null);
    }
}
