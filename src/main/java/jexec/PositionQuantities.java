package jexec;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TradingClient;

/**
 * An account's position in a contract, summed from the session's trades: bought shares count up,
 * sold shares down. A net holding above zero is the long quantity, below zero the short one
 * (negative).
 */
public class PositionQuantities {
    private final double size;
    private final double cost;
    private final String account;

    public PositionQuantities(String account, OrderContext context) {
        this.account = account;
        double net = 0;
        double paid = 0;
        TradingClient client = TradingClient.getInstance();
        if (client != null && context != null) {
            ExecutionList trades = client.getExecutionLog().getTrades();
            for (int i = 0; i < trades.size(); i++) {
                ExecRow row = trades.getRow(i);
                OrderContext c = row.getContract();
                if (c == null || c.getConid() != context.getConid()
                        || (account != null && account.length() > 0 && !account.equals(row.getAccount()))) {
                    continue;
                }
                int signed = row.getSide() == FixOrder.BUY ? row.getQuantity() : -row.getQuantity();
                net += signed;
                paid += signed * row.getPrice();
            }
        }
        size = net;
        cost = paid;
    }

    public double getLong() {
        return size > 0 ? size : 0;
    }

    public double getShort() {
        return size < 0 ? size : 0;
    }

    /** The net position: positive when long, negative when short. */
    public double getSize() {
        return size;
    }

    /** The quantities in whole units. */
    public int getLongQuantity() {
        return (int) Math.round(getLong());
    }

    public int getShortQuantity() {
        return (int) Math.round(getShort());
    }

    public int getNetQuantity() {
        return (int) Math.round(size);
    }

    /** The long quantity as a label reads it ("100 long"), empty without a long position. */
    public String longText(OrderContext context) {
        return getLongQuantity() == 0 ? "" : getLongQuantity() + " long";
    }

    /** The short quantity as a label reads it ("100 short"), empty without a short position. */
    public String shortText(OrderContext context) {
        return getShortQuantity() == 0 ? "" : -getShortQuantity() + " short";
    }

    public boolean isOpen() {
        return size != 0;
    }

    public boolean hasPosition() {
        return isOpen();
    }

    /** The account the position is of (null or blank: all accounts). */
    public String getAccount() {
        return account;
    }

    /** What the trades of the position cost: bought shares at their price, less sold ones. */
    public double getCost() {
        return cost;
    }

    /** A closed position is not shown. */
    public boolean isHidden() {
        return !isOpen();
    }
}
