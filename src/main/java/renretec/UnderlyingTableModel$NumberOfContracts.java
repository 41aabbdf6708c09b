package renretec;

/**
 * The number of penny option contracts of each underlying.
 */
class UnderlyingTableModel$NumberOfContracts extends UnderlyingTableModel$SortableColumn {
    UnderlyingTableModel$NumberOfContracts(String header) {
        super(header);
    }

    @Override
    protected Comparable keyOf(UnderlyingRow row) {
        return Integer.valueOf(row.getContractCount());
    }

    @Override
    public Object getCellValue(Object row) {
        return row instanceof UnderlyingRow ? Integer.valueOf(((UnderlyingRow) row).getContractCount()) : null;
    }
}
