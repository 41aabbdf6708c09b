package feature.selector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jalrotor.AccountFields;
import jalrotor.RowDescriptor;

import jcolumn.ColumnLayouts;
import jcolumn.Layout;

/**
 * The columns the user may pick for the configurable tables, and those shown by default.
 */
public class ColumnCatalog {

    /** The columns of one kind of table: their names in display order, and the default ones. */
    public static class ColumnSet {
        private final List<String> names;
        private final List<String> defaults;

        public ColumnSet(List<String> names, List<String> defaults) {
            this.names = Collections.unmodifiableList(new ArrayList<String>(names));
            this.defaults = Collections.unmodifiableList(new ArrayList<String>(defaults));
        }

        public List<String> getNames() {
            return names;
        }

        public List<String> getDefaults() {
            return defaults;
        }
    }

    /** The columns of the account table: the account's balance values, all shown by default. */
    public ColumnSet getAccountColumns() {
        List<String> names = new ArrayList<String>();
        for (RowDescriptor field : AccountFields.BALANCE_FIELDS) {
            names.add(field.getTitle());
        }
        return new ColumnSet(names, names);
    }

    /** The columns of the trading pages' table: those of the main layout, all shown by default. */
    public ColumnSet getTableColumns() {
        Layout layout = ColumnLayouts.MAIN.getLayout();
        List<String> names = new ArrayList<String>();
        for (int i = 0; layout != null && i < layout.getColumnCount(); i++) {
            names.add(layout.getColumn(i).getHeaderText());
        }
        return new ColumnSet(names, names);
    }
}
