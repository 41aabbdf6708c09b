package jalrotor.portfolio;

/**
 * Kind of portfolio table in the account window. The key prefix keeps the row keys of the FX
 * portfolio apart from the standard one (see BasePanel.buildPortfolioKey).
 */
public enum PortfolioType {
    STANDARD("", new String[] { "Contract", "Position", "Market Price", "Market Value", "Average Price",
            "Unrealized P&L", "Realized P&L" }),
    FX("FX", new String[] { "Currency", "Position", "Market Price", "Market Value", "Average Price",
            "Unrealized P&L", "Realized P&L" });

    private final String keyPrefix;
    private final String[] defaultColumns;

    PortfolioType(String keyPrefix, String[] defaultColumns) {
        this.keyPrefix = keyPrefix;
        this.defaultColumns = defaultColumns;
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }

    String[] getDefaultColumns() {
        return defaultColumns.clone();
    }
}
