package jcolumn.company;

import jclient.TableRow;

import jcolumn.sort.ColumnComparator;

/**
 * Orders rows by the column's event timestamp; rows without an event (Long.MIN_VALUE) come first.
 */
class CalendarComparator extends ColumnComparator {
    private final CompanyCalendarColumn column;

    CalendarComparator(CompanyCalendarColumn column) {
        this.column = column;
    }

    @Override
    protected boolean isNumeric() {
        return true;
    }

    @Override
    protected double sortNumber(Object row) {
        return row instanceof TableRow ? column.getTimestamp((TableRow) row) : Long.MIN_VALUE;
    }
}
