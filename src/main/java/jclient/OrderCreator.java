package jclient;

import syvivio.OrderType;
import trader.order.OrderOriginID;

/**
 * <h3>Description:</h3>
 * Collects the terms of a new order (side, size, order type, prices and how each price is taken,
 * account, destination, time in force) from the page, hotkey or panel that makes it, and writes
 * them into the {@link FixOrder} it builds.
 */
public class OrderCreator {
    private FixOrder order;
    private OrderOriginID origin;
    private OrderType orderType;
    private char side = FixOrder.BUY;
    private int quantity;
    private double price = Double.MAX_VALUE;
    private double limitPrice = Double.MAX_VALUE;
    private double stopPrice = Double.MAX_VALUE;
    private double triggerPrice = Double.MAX_VALUE;
    private double trailAmount = Double.MAX_VALUE;
    private PriceType priceType = PriceType.DEFAULT;
    private PriceType limitPriceType = PriceType.DEFAULT;
    private PriceType stopPriceType = PriceType.NONE;
    private PriceType triggerPriceType = PriceType.NONE;
    private char timeInForce = '0';
    private char openClose = ' ';
    private String account = "";
    private String accountGroup = "";
    private String exchange = "";
    private String destination = "";
    private String clearingCode = "";
    private boolean transmit;
    private boolean confirm = true;
    private boolean confirmed;
    private boolean useAvailable = true;
    private ShortSaleSlot shortSale;
    private ShortSaleSlot[] shortSaleSlots;

    public OrderCreator() {
    }

    /** A creator for a change of an existing order: it starts from that order's terms. */
    public OrderCreator(FixOrder order) {
        this.order = order;
        if (order != null) {
            side = order.getSide();
            quantity = order.getQuantity();
            price = order.getPrice();
            limitPrice = order.getPrice();
            stopPrice = order.getStopPrice();
            account = order.getAccount();
        }
    }

    public OrderCreator(OrderOriginID origin) {
        this.origin = origin;
    }

    public OrderCreator(OrderType orderType) {
        this.orderType = orderType;
    }

    /** The order with the collected terms; made on first use for {@code context}'s contract. */
    public FixOrder getOrder() {
        if (order == null) {
            order = new FixOrder();
        }
        order.setSide(side);
        order.setQuantity(quantity);
        double p = limitPrice != Double.MAX_VALUE ? limitPrice : price;
        if (p != Double.MAX_VALUE) {
            order.setPrice(p);
        }
        if (stopPrice != Double.MAX_VALUE) {
            order.setStopPrice(stopPrice);
        }
        order.setAccount(account);
        order.setDestination(destination.length() > 0 ? destination : exchange);
        order.setTransmitted(transmit);
        return order;
    }

    /** The order on {@code context} with the collected terms. */
    public FixOrder createOrder(OrderContext context) {
        FixOrder o = getOrder();
        o.setContext(context);
        return o;
    }

    public void setOrder(FixOrder order) {
        this.order = order;
    }

    /** A creator can make an order once it has a side and a positive size. */
    public boolean isValid() {
        return quantity > 0 && (side == FixOrder.BUY || side == FixOrder.SELL || side == FixOrder.SELL_SHORT);
    }

    public int getOrderId() {
        return order != null ? order.getOrderId() : 0;
    }

    public OrderOriginID getOrigin() {
        return origin;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public char getSide() {
        return side;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public void setAction(char action) {
        this.side = action;
    }

    public int getQuantity() {
        return quantity;
    }

    public int quantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setTriggerPrice(double triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public void setTrailAmount(double trailAmount) {
        this.trailAmount = trailAmount;
    }

    public PriceType getPriceType() {
        return priceType;
    }

    public void setPriceType(PriceType priceType) {
        this.priceType = priceType;
    }

    public void setLimitPriceType(PriceType limitPriceType) {
        this.limitPriceType = limitPriceType;
    }

    public void setStopPriceType(PriceType stopPriceType) {
        this.stopPriceType = stopPriceType;
    }

    public PriceType getTriggerPriceType() {
        return triggerPriceType;
    }

    public char getTimeInForce() {
        return timeInForce;
    }

    public void setTimeInForce(char timeInForce) {
        this.timeInForce = timeInForce;
    }

    public void setOpenClose(char openClose) {
        this.openClose = openClose;
    }

    public void setAccount(String account) {
        this.account = account == null ? "" : account;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountGroup() {
        return accountGroup;
    }

    public void setAccountGroup(String accountGroup) {
        this.accountGroup = accountGroup == null ? "" : accountGroup;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange == null ? "" : exchange;
    }

    public void setDestination(String destination) {
        this.destination = destination == null ? "" : destination;
    }

    public void setClearingCode(String clearingCode) {
        this.clearingCode = clearingCode == null ? "" : clearingCode;
    }

    public String getClearingCode() {
        return clearingCode;
    }

    public void setTransmit(boolean transmit) {
        this.transmit = transmit;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setUseAvailable(boolean useAvailable) {
        this.useAvailable = useAvailable;
    }

    public void setShortSale(ShortSaleSlot slot) {
        this.shortSale = slot;
    }

    public void setShortSaleSlot(ShortSaleSlot slot) {
        this.shortSale = slot;
    }

    public void setShortSaleSlots(ShortSaleSlot[] slots) {
        this.shortSaleSlots = slots;
    }
}
