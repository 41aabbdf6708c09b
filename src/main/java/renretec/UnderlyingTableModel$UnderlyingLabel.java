package renretec;

/**
 * The symbol column of the underlyings table.
 */
class UnderlyingTableModel$UnderlyingLabel extends UnderlyingTableModel$SortableColumn {
    UnderlyingTableModel$UnderlyingLabel(String header) {
        super(header == null ? "Underlying" : header);
    }

    @Override
    protected Comparable keyOf(UnderlyingRow row) {
        return row.getSymbol() == null ? "" : row.getSymbol();
    }

    @Override
    public Object getCellValue(Object row) {
        return row instanceof UnderlyingRow ? ((UnderlyingRow) row).getSymbol() : null;
    }
}
