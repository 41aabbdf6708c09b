package feature.selector;

import java.util.ArrayList;
import java.util.List;

import jalrotor.marketvalue.MarketValueLayout;

import jtable.row.JtsTableLayout;

/**
 * The columns a table may show (from the catalog) against the layout being edited: which of them
 * the layout shows, and the choice written back into it.
 */
public class LayoutColumnChoice {
    private static final int DEFAULT_WIDTH = 80;

    private final JtsTableLayout tableLayout;
    private final MarketValueLayout marketValueLayout;
    private final ColumnCatalog.ColumnSet columns;

    public LayoutColumnChoice(JtsTableLayout layout, ColumnCatalog.ColumnSet columns) {
        this.tableLayout = layout;
        this.marketValueLayout = null;
        this.columns = columns;
    }

    public LayoutColumnChoice(MarketValueLayout layout, ColumnCatalog.ColumnSet columns) {
        this.tableLayout = null;
        this.marketValueLayout = layout;
        this.columns = columns;
    }

    /** The names of the columns that can be chosen, in display order. */
    public List<String> getNames() {
        return columns.getNames();
    }

    /** The columns the layout shows now. */
    public List<String> getShown() {
        List<String> shown = new ArrayList<String>();
        if (tableLayout != null) {
            for (int i = 0; i < tableLayout.getColumnCount(); i++) {
                shown.add(tableLayout.getColumnName(i));
            }
        } else {
            // the market value layout keeps the columns the user hid (see setShown)
            for (String name : columns.getNames()) {
                if (!marketValueLayout.isHidden(name)) {
                    shown.add(name);
                }
            }
        }
        return shown;
    }

    /** Makes the layout show the chosen columns, in catalog order; a kept column keeps its width. */
    public void setShown(List<String> chosen) {
        if (tableLayout != null) {
            JtsTableLayout old = tableLayout.copy();
            tableLayout.clear();
            for (String name : columns.getNames()) {
                if (chosen.contains(name)) {
                    int width = DEFAULT_WIDTH;
                    for (int i = 0; i < old.getColumnCount(); i++) {
                        if (name.equals(old.getColumnName(i))) {
                            width = old.getColumnWidth(i);
                        }
                    }
                    tableLayout.addColumn(name, width);
                }
            }
        } else {
            for (String name : columns.getNames()) {
                marketValueLayout.setHidden(name, !chosen.contains(name));
            }
        }
    }
}
