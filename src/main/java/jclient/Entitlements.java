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
    }

    private final Checker checker = new Checker();

    public Checker getChecker() {
        return checker;
    }
}
