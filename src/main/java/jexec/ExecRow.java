package jexec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TableRow;

/**
 * One execution (trade) of the session: when, which contract, side, size, price, exchange and
 * account.  Its values are read by column name ({@link ExecTableColumnCollection}).
 */
public class ExecRow extends TableRow {
    private final String execId;
    private final long time;
    private final String symbol;
    private final char side;
    private final int quantity;
    private final double price;
    private final String exchange;
    private final String account;
    private final int orderId;

    public ExecRow(String execId, long time, OrderContext contract, char side, int quantity, double price,
            String exchange, String account, int orderId) {
        super(contract);
        this.execId = execId;
        this.time = time;
        this.symbol = contract != null ? contract.getSymbol() : "";
        this.side = side;
        this.quantity = quantity;
        this.price = price;
        this.exchange = exchange == null ? "" : exchange;
        this.account = account == null ? "" : account;
        this.orderId = orderId;
    }

    /**
     * The execution of a fill of {@code size} at {@code fillPrice} of an order, on the exchange the
     * order went to: its chosen destination, else the contract's exchange.
     */
    public static ExecRow fromFill(FixOrder order, String execId, long time, int size, double fillPrice) {
        return new ExecRow(execId, time, order.getContext(), order.getSide(), size, fillPrice,
            order.getRoute(), order.getAccount(), order.getOrderId());
    }

    public String getExecId() {
        return execId;
    }

    public long getTime() {
        return time;
    }

    public String getSymbol() {
        return symbol;
    }

    public char getSide() {
        return side;
    }

    public String getAction() {
        return side == FixOrder.BUY ? "BOT" : "SLD";
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public String getExchange() {
        return exchange;
    }

    public String getAccount() {
        return account;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * The text of one column: Time (with the date format and time zone given), Symbol, Action,
     * Quantity, Price, Exchange, Account, ExecId, OrderId; an unknown column gives "".
     */
    public String getValue(String column, String dateFormat, TimeZone zone) {
        if (ExecTableColumnCollection.TIME.equals(column)) {
            SimpleDateFormat f = new SimpleDateFormat(dateFormat == null || dateFormat.length() == 0 ? "yyyyMMdd HH:mm:ss" : dateFormat);
            if (zone != null) {
                f.setTimeZone(zone);
            }
            return f.format(new Date(time));
        }
        if (ExecTableColumnCollection.SYMBOL.equals(column)) {
            return symbol;
        }
        if (ExecTableColumnCollection.ACTION.equals(column)) {
            return getAction();
        }
        if (ExecTableColumnCollection.QUANTITY.equals(column)) {
            return String.valueOf(quantity);
        }
        if (ExecTableColumnCollection.PRICE.equals(column)) {
            return String.valueOf(price);
        }
        if (ExecTableColumnCollection.EXCHANGE.equals(column)) {
            return exchange;
        }
        if (ExecTableColumnCollection.ACCOUNT.equals(column)) {
            return account;
        }
        if (ExecTableColumnCollection.EXEC_ID.equals(column)) {
            return execId;
        }
        if (ExecTableColumnCollection.ORDER_ID.equals(column)) {
            return String.valueOf(orderId);
        }
        return "";
    }
}
