package jclient;

import syvivio.OrderType;
import trader.order.OrderOriginID;

/**
 * <h3>Description:</h3>
 * Collects the terms of a new order (side, size, order type, prices and how each price is taken,
 * account, destination, time in force) from the page, hotkey or panel that makes it, and writes
 * them into the {@link FixOrder} it builds.
 */
public class OrderCreator implements veldaren.SlotSource {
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
    private double offsetAmount = Double.MAX_VALUE;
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
    private double priceOffset;
    private double triggerOffset;
    private trader.order.Unit priceOffsetUnit = trader.order.Unit.DEFAULT;
    private trader.order.Unit triggerOffsetUnit = trader.order.Unit.DEFAULT;
    private Object creationMode;
    private belvalio.OrderDefault orderDefault;
    private trader.order.OrderKind kind = trader.order.OrderKind.DEFAULT;
    private String comboDetails;
    private OrderDetails details;
    private ClosePosition closePosition;

    public OrderCreator() {
    }

    /** A creator of a new order that starts from an existing order's terms (the order itself is left as it is). */
    public OrderCreator(FixOrder order) {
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

    private trader.order.OrderCreatorType creatorType;
    private Object owner;

    /** A creator of a special kind of order, such as a delta-neutral combo. */
    public OrderCreator(trader.order.OrderCreatorType creatorType) {
        this.creatorType = creatorType;
    }

    /** The page or panel the orders are made for; its handlers hear of them. */
    public boolean hasOwner() {
        return owner != null;
    }

    public Object getOwner() {
        return owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    /** The order with the collected terms; made on first use for {@code context}'s contract. */
    public FixOrder getOrder() {
        if (order == null) {
            order = new FixOrder();
        }
        order.setSide(side);
        order.setQuantity(quantity);
        if (orderType != null) {
            order.setOrderType(orderType.getRawString());
        }
        double p = limitPrice != Double.MAX_VALUE ? limitPrice : price;
        if (p != Double.MAX_VALUE) {
            order.setPrice(p);
        }
        if (stopPrice != Double.MAX_VALUE) {
            order.setStopPrice(stopPrice);
        }
        if (account.length() > 0) {
            // an account set on the creator's order itself (the yield optimizer's) stays when the creator has none
            order.setAccount(account);
        }
        order.setAllocationParams(allocationParams);
        order.setDestination(destination.length() > 0 ? destination : exchange);
        order.setTransmitted(transmit);
        // a blank time in force or open/close leaves the order's own (the default, or one set on the order itself)
        if (timeInForce != ' ') {
            order.setTif(jfix.TimeInForceCodes.toText(timeInForce));
        }
        if (openClose != ' ') {
            order.setOpenClose(openClose);
        }
        if (shortSale != null) {
            order.setShortSaleSlot(shortSale);
        }
        if (orderDefault != null) {
            order.setDefaults(orderDefault);
        }
        return order;
    }

    /**
     * The order on {@code context} with the collected terms. A limit order given no price takes the
     * one its price type names from the contract's market data (DEFAULT: the market price), moved
     * by the price offset, on the contract's tick.
     */
    public FixOrder createOrder(OrderContext context) {
        FixOrder o = getOrder();
        o.setContext(context);
        double base = price != Double.MAX_VALUE || limitPrice != Double.MAX_VALUE || context == null ? Double.MAX_VALUE
                : priceType == PriceType.DEFAULT ? (context.hasMarketPrice() ? context.getMarketPrice() : Double.MAX_VALUE)
                : context.getPriceFeed().priceOf(priceType);
        if (base != Double.MAX_VALUE && o.getPriceKind() == trader.order.PriceKind.LIMIT) {
            o.setPrice(context.getPriceRounder().round(base + (priceOffsetUnit == trader.order.Unit.PERCENT ? base * priceOffset / 100 : priceOffset),
                    context.getMarketRules()));
        }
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

    /** A creator for an order from the given origin (a hotkey, a page, the rapid entry). */
    public static OrderCreator forOrigin(OrderOriginID origin) {
        return new OrderCreator(origin);
    }

    /**
     * A creator of the order closing {@code percent} percent of a position of {@code quantity}
     * (positive long, negative short) in the account; null when there is nothing to close.
     */
    public static OrderCreator createClose(OrderContext context, String account, double quantity, int percent,
            OrderOriginID origin, ClosePosition position) {
        int size = (int) Math.round(Math.abs(quantity) * percent / 100d);
        if (context == null || size <= 0) {
            return null;
        }
        OrderCreator c = new OrderCreator(origin);
        c.setAccount(account);
        c.setSide(quantity > 0 ? FixOrder.SELL : FixOrder.BUY);
        c.setQuantity(size);
        c.setOpenClose('C');
        c.setClosePosition(position);
        // a close is sent (after its confirmation, when the caller asks for one)
        c.setTransmit(true);
        return c;
    }

    /**
     * A creator of the order reversing the current position in the contract: it closes the position
     * and opens {@code percentage} percent of it on the other side. Null without a position.
     */
    public static OrderCreator createReverse(OrderContext context, int percentage) {
        if (context == null || !context.getPosition().isOpen()) {
            return null;
        }
        double held = context.getPosition().getSize();
        OrderCreator c = new OrderCreator(OrderOriginID.REVERSE_POSITION);
        c.setSide(held > 0 ? FixOrder.SELL : FixOrder.BUY);
        c.setQuantity((int) Math.round(Math.abs(held) * (100d + percentage) / 100d));
        c.setClosePosition(ClosePosition.CLOSE_SINGLE_POSITION);
        return c;
    }

    public void setAllocation(jfa.allocations.AllocationParams params) {
        setAllocationParams(params);
    }

    /** The named order defaults the order takes; null for the general ones. */
    /** The details (receipt, routed destination) of the order the creator starts from. */
    public void setDetails(OrderDetails details) {
        this.details = details;
    }

    public void setKind(trader.order.OrderKind kind) {
        this.kind = kind;
    }

    /** The combo allocation the order is sent with. */
    public void setComboDetails(String comboDetails) {
        this.comboDetails = comboDetails;
    }

    /** Takes the defaults for the order, with their size when they default the quantity. */
    public void applyDefaults(belvalio.OrderDefault defaults) {
        setOrderDefault(defaults);
        if (defaults.useDefaultQuantity()) {
            quantity = defaults.getDefaultSize();
        }
    }

    public void setOrderDefault(belvalio.OrderDefault orderDefault) {
        this.orderDefault = orderDefault;
    }

    public void setClosePosition(ClosePosition closePosition) {
        this.closePosition = closePosition;
    }


    public OrderOriginID getOrigin() {
        return origin;
    }

    public void setOrigin(OrderOriginID origin) {
        this.origin = origin;
    }

    /** The order's attributes; the order is made on first use. */
    public norrivio.Attributes getAttributes() {
        return getOrder().getAttributes();
    }

    public void setTrailingAmount(double amount) {
        this.trailAmount = amount;
    }

    public double getOffsetAmount() {
        return offsetAmount;
    }

    public void setOffsetAmount(double amount) {
        this.offsetAmount = amount;
    }

    /** The offset added to the reference price (see {@link #getPriceType}). */
    public double getPriceOffset() {
        return priceOffset;
    }

    public void setPriceOffset(double offset) {
        this.priceOffset = offset;
    }

    /** The offset added to the trigger reference price (see {@link #getTriggerPriceType}). */
    public double getTriggerOffset() {
        return triggerOffset;
    }

    public void setTriggerOffset(double offset) {
        this.triggerOffset = offset;
    }

    /** The unit of the price offset (absolute or percent). */
    public trader.order.Unit getPriceOffsetUnit() {
        return priceOffsetUnit;
    }

    public void setPriceOffsetUnit(trader.order.Unit unit) {
        this.priceOffsetUnit = unit;
    }

    public trader.order.Unit getTriggerOffsetUnit() {
        return triggerOffsetUnit;
    }

    public void setTriggerOffsetUnit(trader.order.Unit unit) {
        this.triggerOffsetUnit = unit;
    }

    public void setTriggerPriceType(PriceType triggerPriceType) {
        this.triggerPriceType = triggerPriceType;
    }

    /** How the order is made (a trader.order.CreationMode), or null when not set. */
    public Object getCreationMode() {
        return creationMode;
    }

    public void setCreationMode(Object mode) {
        this.creationMode = mode;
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

    private char priceTypeCode = jfix.PriceTypeCode.PER_UNIT;
    private jfa.profiles.AllocationProfile allocationProfile;
    private jfa.allocations.AllocationParams allocationParams;

    public void setPriceTypeCode(char code) {
        this.priceTypeCode = code;
    }

    public char getPriceTypeCode() {
        return priceTypeCode;
    }

    public void setAllocationProfile(jfa.profiles.AllocationProfile profile) {
        this.allocationProfile = profile;
    }

    public jfa.profiles.AllocationProfile getAllocationProfile() {
        return allocationProfile;
    }

    public void setAllocationParams(jfa.allocations.AllocationParams params) {
        this.allocationParams = params;
    }

    public jfa.allocations.AllocationParams getAllocationParams() {
        return allocationParams;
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

    public boolean isTransmit() {
        return transmit;
    }

    public boolean isConfirm() {
        return confirm;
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

    public ShortSaleSlot getShortSale() {
        return shortSale;
    }

    /** The whole size of the order (the size entered). */
    public int getTotalQuantity() {
        return quantity;
    }

    /** The size the short sale dialog checks. */
    public int getOrderSize() {
        return quantity;
    }

    /** A complete order (side and size) may take the locate automatically. */
    public boolean isAutomatic() {
        return isValid();
    }

    public boolean isUseAvailable() {
        return useAvailable;
    }

    public String getAccountId() {
        return account;
    }

    /** True once the order made by this creator is working. */
    public boolean isActive() {
        return order != null && order.isActive();
    }

    /** A creator with the same terms and no order made yet. */
    public OrderCreator copy() {
        OrderCreator c = new OrderCreator();
        c.origin = origin;
        c.orderType = orderType;
        c.side = side;
        c.quantity = quantity;
        c.price = price;
        c.limitPrice = limitPrice;
        c.stopPrice = stopPrice;
        c.triggerPrice = triggerPrice;
        c.trailAmount = trailAmount;
        c.offsetAmount = offsetAmount;
        c.priceType = priceType;
        c.limitPriceType = limitPriceType;
        c.stopPriceType = stopPriceType;
        c.triggerPriceType = triggerPriceType;
        c.timeInForce = timeInForce;
        c.openClose = openClose;
        c.account = account;
        c.accountGroup = accountGroup;
        c.exchange = exchange;
        c.destination = destination;
        c.clearingCode = clearingCode;
        c.transmit = transmit;
        c.confirm = confirm;
        c.useAvailable = useAvailable;
        c.shortSale = shortSale;
        c.shortSaleSlots = shortSaleSlots;
        c.priceOffset = priceOffset;
        c.triggerOffset = triggerOffset;
        c.priceOffsetUnit = priceOffsetUnit;
        c.triggerOffsetUnit = triggerOffsetUnit;
        c.creationMode = creationMode;
        c.orderDefault = orderDefault;
        c.closePosition = closePosition;
        c.priceTypeCode = priceTypeCode;
        c.allocationProfile = allocationProfile;
        c.allocationParams = allocationParams;
        return c;
    }

    public double getTrailingAmount() {
        return trailAmount;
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
