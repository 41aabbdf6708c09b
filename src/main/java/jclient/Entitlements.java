package jclient;

/**
 * <h3>Description:</h3>
 * The market data entitlements of the session; the checker tells whether a contract's data is
 * entitled (it comes in real time, not delayed).
 */
public class Entitlements {
    public static class Checker {
        public boolean isEntitled(OrderContext contract) {
            return contract != null && !contract.getMarketData().isDelayed();
        }

        public boolean isPermitted(OrderContext contract) {
            return isEntitled(contract);
        }
    }

    private final Checker checker = new Checker();

    public Checker getChecker() {
        return checker;
    }

    /** The market data entitlements. */
    public Checker getMarketData() {
        return checker;
    }
}
