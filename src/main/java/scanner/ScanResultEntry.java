package scanner;

import jclient.OrderContext;

import jfix.ContractKey;

/**
 * One row of a market-statistics scan: a location (the primary row) or one of its categories,
 * the contract whose statistics it shows, and the range of rows (first and last ric) that take
 * the exchange statistics once the contract's context is known.
 */
public class ScanResultEntry {
    /** The row categories of a market-statistics scan; index 0 is the primary location row. */
    public static final String[] categories = { "LOCATION", "STK", "OPT", "FUT", "WAR", "BOND" };

    private final ContractKey contract;
    private final String category;
    private final String firstRow;
    private final String lastRow;
    private final boolean shownInTable = true;
    private OrderContext stats;

    public ScanResultEntry(ContractKey contract, String category, String firstRow, String lastRow) {
        this.contract = contract;
        this.category = category;
        this.firstRow = firstRow;
        this.lastRow = lastRow;
    }

    public boolean isPrimary() {
        return categories[0].equals(category);
    }

    public String getCategory() {
        return category;
    }

    public ContractKey getContract() {
        return contract;
    }

    /** The key the client's context registry files the contract under. */
    public ContractKey getKey() {
        return contract;
    }

    public OrderContext getContext() {
        return stats;
    }

    public void setStats(OrderContext context) {
        this.stats = context;
    }

    public String getFirstRow() {
        return firstRow;
    }

    public String getLastRow() {
        return lastRow;
    }

    /** True when this row covers exactly the rows first..last. */
    public boolean matches(String first, String last) {
        return java.util.Objects.equals(first, firstRow) && java.util.Objects.equals(last, lastRow);
    }

    public boolean isShownInTable() {
        return shownInTable;
    }

    @Override
    public String toString() {
        return category + " " + (contract == null ? "" : String.valueOf(contract.getConId()));
    }
}
