package feature.configure.plugins.custom.section;

/**
 * Names of settings nodes other code opens by key.
 */
public final class Sections {

    /** The stock loan/borrow layout node. */
    public static final String STOCK_LOAN = "Stock_Loan";

    private Sections() {
    }
}
