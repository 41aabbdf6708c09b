package jexec;

/**
 * One account's position in a contract, as exercise and lapse dialogs show it: the account, the
 * symbol, the quantity held, the most that may be exercised, and the account's cash balance.
 */
public class Position2 {
    private final String account;
    private final String symbol;
    private final float quantity;
    private final int maxQuantity;
    private final Double balance;

    public Position2(String account, String symbol, float quantity, int maxQuantity, Double balance) {
        this.account = account;
        this.symbol = symbol;
        this.quantity = quantity;
        this.maxQuantity = maxQuantity;
        this.balance = balance;
    }

    public String getAccount() {
        return account;
    }

    public String getSymbol() {
        return symbol;
    }

    public float getQuantity() {
        return quantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    /** The account's balance, or null while it is not known. */
    public Double getBalance() {
        return balance;
    }
}
