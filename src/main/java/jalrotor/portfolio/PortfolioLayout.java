/*
 * Holds a portfolio table's column order and its hidden columns, both guarded by the object's
 * lock. initialize fills in the type's default columns only while the column list is empty,
 * whereas restoreColumns always resets to the defaults and unhides everything. Both getters return
 * fresh copies.
 */
package jalrotor.portfolio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The columns of a portfolio table (standard or FX): their order and which are hidden. Empty
 * layouts get the type's default columns on initialize.
 */
public class PortfolioLayout {
    private final PortfolioType type;
    private final List<String> columns = new ArrayList<String>();
    private final List<String> hidden = new ArrayList<String>();

    public PortfolioLayout(PortfolioType type) {
        this.type = type;
    }

    public PortfolioType getType() {
        return type;
    }

    public synchronized void initialize() {
        if (columns.isEmpty()) {
            restoreColumns();
        }
    }

    public synchronized void restoreColumns() {
        columns.clear();
        hidden.clear();
        columns.addAll(Arrays.asList(type.getDefaultColumns()));
    }

    public synchronized List<String> getColumns() {
        return new ArrayList<String>(columns);
    }

    public synchronized List<String> getVisibleColumns() {
        List<String> visible = new ArrayList<String>(columns);
        // removeAll drops every occurrence, so a hidden name that is not among the columns changes
        // nothing.
        visible.removeAll(hidden);
        return visible;
    }

    public synchronized void setHidden(String column, boolean hide) {
        // Removing first keeps hidden free of duplicates: hiding a column twice stores it once,
        // and hide=false just unhides it.
        hidden.remove(column);
        if (hide) {
            hidden.add(column);
        }
    }
}
