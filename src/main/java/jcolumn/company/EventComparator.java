package jcolumn.company;

import jclient.TableRow;

import jcolumn.sort.ColumnComparator;

/**
 * Orders rows by the text of the column's event (its calendar name); rows without one come first.
 */
class EventComparator extends ColumnComparator {
    private final CompanyCalendarColumn column;

    EventComparator(CompanyCalendarColumn column) {
        this.column = column;
    }

    @Override
    protected String sortText(Object row) {
        Object value = row instanceof TableRow ? column.getDisplayValue((TableRow) row) : null;
        return value == null ? "" : value.toString();
    }
}
