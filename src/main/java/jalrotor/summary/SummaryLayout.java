package jalrotor.summary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rows of the account summary table: the account values shown and their order. Empty layouts
 * get the default rows on initialize.
 */
public class SummaryLayout {
    private static final String[] DEFAULT_ROWS = { "Net Liquidation Value", "Equity With Loan Value",
            "Previous Day Equity With Loan Value", "Reg T Equity", "SMA", "Initial Margin",
            "Maintenance Margin", "Available Funds", "Excess Liquidity", "Buying Power", "Leverage" };

    private final List<String> rows = new ArrayList<String>();

    public static SummaryLayout createDefault() {
        SummaryLayout layout = new SummaryLayout();
        layout.initialize();
        return layout;
    }

    public synchronized void initialize() {
        if (rows.isEmpty()) {
            restoreRows();
        }
    }

    public synchronized void restoreRows() {
        rows.clear();
        rows.addAll(Arrays.asList(DEFAULT_ROWS));
    }

    public synchronized List<String> getRows() {
        return new ArrayList<String>(rows);
    }
}
