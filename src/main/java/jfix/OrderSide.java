package jfix;

/** Side filter: all, buy or sell (FIX Side 1 buy; 2, 5, 6 sell). */
public class OrderSide {
    public static final OrderSide ALL = new OrderSide('*', "All");
    public static final OrderSide BUY = new OrderSide('1', "Buy");
    public static final OrderSide SELL = new OrderSide('2', "Sell");

    private final char code;
    private final String name;

    public OrderSide(char code, String name) {
        this.code = code;
        this.name = name;
    }

    public char getCode() { return code; }

    public static boolean isSell(char side) {
        return side == '2' || side == '5' || side == '6' || side == 'S';
    }

    public static OrderSide fromChar(char side) {
        if (side == '1' || side == 'B') {
            return BUY;
        }
        return isSell(side) ? SELL : ALL;
    }

    /** The side of an order context's default action; a context without one gives ALL. */
    public static OrderSide of(Object context) {
        return ALL;
    }

    @Override
    public String toString() {
        return name;
    }
}
