/*
 * Holds the settings of one attached order in a newer shape. The order type is kept as a raw
 * string, and the limit, stop, stop-limit and adjusted values are PriceTypeQuantityUnit holders,
 * alongside component sizes and trailing amounts. The constructor gives every field a starting
 * value, so a new instance returns no null until a setter passes one in. Methods that take an
 * OrderDefault never read it and return the stored values. copy makes a separate instance through
 * Object.clone.
 */
package belvalio;

import jclient.PriceType;

import pelbetec.AutoStop;
import pelbetec.ComponentSpec;
import pelbetec.order.SizeType;

import syvivio.OrderType;

import jxmlable.DontObfuscate;

import trader.order.Unit;

/**
 * As an IAttachedOrderSupport, isAvailable and isSupported both answer true for every instance.
 */
public class AttachedOrderData2 implements IAttachedOrderSupport, DontObfuscate, Cloneable {
    /**
     * Fixed auto limit size of 100, exposed together with PERCENT as its size type.
     */
    public static final int AUTO_LIMIT_SIZE = 100;
    public static final SizeType AUTO_LIMIT_SIZE_TYPE = SizeType.PERCENT;

    // Order type
    private String m_orderType;
    // Limit price
    private PriceTypeQuantityUnit m_limit;
    // Limit price offset
    private double m_offset;

    // Components
    private int m_initComponentSize;
    /**
     * Together with m_initComponentSize, these feed toComponentSpec; all three start at their
     * type's maximum value.
     */
    private int m_subComponentSize;
    private double m_priceIncrement;

    private AutoStop m_autoStop;
    private PriceTypeQuantityUnit m_stop;
    private PriceTypeQuantityUnit m_stopLimit;
    private double m_trailingAmount;

    /**
     * The adjusted trigger, stop and stop-limit holders form a second price set next to m_stop and
     * m_stopLimit, with their own trailing amount.
     */
    private PriceTypeQuantityUnit m_adjustedTrigger;
    private PriceTypeQuantityUnit m_adjustedStop;
    private PriceTypeQuantityUnit m_adjustedStopLimit;
    private double m_adjustedTrailingAmount;

    /**
     * Starting values: a MARKET order type; a limit at the parent order price with quantity 1; a
     * stop at the parent order price with quantity -1; the stop-limit and adjusted holders at
     * PriceType.NONE; component sizes, price increment and trailing amounts at their type's
     * maximum.
     */
    public AttachedOrderData2() {
        m_orderType = OrderType.MARKET.getRawString();
        m_limit = new PriceTypeQuantityUnit(PriceType.PARENT_ORDER_PRICE, 1, Unit.ABSOLUTE);
        m_offset = 0;

        m_initComponentSize = Integer.MAX_VALUE;
        m_subComponentSize = Integer.MAX_VALUE;
        m_priceIncrement = Double.MAX_VALUE;

        m_autoStop = AutoStop.NONE;
        m_stop = new PriceTypeQuantityUnit(PriceType.PARENT_ORDER_PRICE, -1, Unit.ABSOLUTE);
        m_stopLimit = new PriceTypeQuantityUnit(PriceType.NONE, 0, Unit.ABSOLUTE);
        m_trailingAmount = Double.MAX_VALUE;

        m_adjustedTrigger = new PriceTypeQuantityUnit(PriceType.NONE, 1, Unit.ABSOLUTE);
        m_adjustedStop = new PriceTypeQuantityUnit(PriceType.NONE, 1, Unit.ABSOLUTE);
        m_adjustedStopLimit = new PriceTypeQuantityUnit(PriceType.NONE, 0, Unit.ABSOLUTE);
        m_adjustedTrailingAmount = Double.MAX_VALUE;
    }

    public String getOrderType() {
        return m_orderType;
    }

    /**
     * Parses the stored raw string through OrderType.fromFixString on every call; setOrderType
     * stores any string without checking it.
     */
    public OrderType getOrderKind() {
        return OrderType.fromFixString(m_orderType);
    }

    // Limit price & limit offset & limit offset unit
    public PriceTypeQuantityUnit getLimit() {
        return m_limit;
    }

    /**
     * The OrderDefault argument is not read, so the stored limit comes back as is;
     * getStopOrDefault and getStopLimitOrDefault behave the same way.
     */
    public PriceTypeQuantityUnit getLimitOrDefault(OrderDefault orderDefault) {
        return m_limit;
    }

    public double getOffset() {
        return m_offset;
    }

    public int getInitComponentSize() {
        return m_initComponentSize;
    }

    public int getSubComponentSize() {
        return m_subComponentSize;
    }

    public double getPriceIncrement() {
        return m_priceIncrement;
    }

    public AutoStop getAutoStop() {
        return m_autoStop;
    }

    public PriceTypeQuantityUnit getStop() {
        return m_stop;
    }

    public PriceTypeQuantityUnit getStopOrDefault(OrderDefault orderDefault) {
        return m_stop;
    }

    public PriceTypeQuantityUnit getStopLimit() {
        return m_stopLimit;
    }

    public PriceTypeQuantityUnit getStopLimitOrDefault(OrderDefault orderDefault) {
        return m_stopLimit;
    }

    public double getTrailingAmount() {
        return m_trailingAmount;
    }

    public PriceTypeQuantityUnit getAdjustedTrigger() {
        return m_adjustedTrigger;
    }

    public PriceTypeQuantityUnit getAdjustedStop() {
        return m_adjustedStop;
    }

    public PriceTypeQuantityUnit getAdjustedStopLimit() {
        return m_adjustedStopLimit;
    }

    public double getAdjustedTrailingAmount() {
        return m_adjustedTrailingAmount;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * Builds a new ComponentSpec from the three component fields on every call; the OrderDefault
     * argument is not read.
     */
    public ComponentSpec toComponentSpec(OrderDefault orderDefault) {
        return new ComponentSpec(m_initComponentSize, m_subComponentSize, m_priceIncrement);
    }

    public void setOrderType(String orderType) {
        m_orderType = orderType;
    }

    public void setLimit(PriceTypeQuantityUnit limit) {
        m_limit = limit;
    }

    public void setOffset(double offset) {
        m_offset = offset;
    }

    public void setInitComponentSize(int initComponentSize) {
        m_initComponentSize = initComponentSize;
    }

    public void setSubComponentSize(int subComponentSize) {
        m_subComponentSize = subComponentSize;
    }

    public void setPriceIncrement(double priceIncrement) {
        m_priceIncrement = priceIncrement;
    }

    public void setAutoStop(AutoStop autoStop) {
        m_autoStop = autoStop;
    }

    public void setStop(PriceTypeQuantityUnit stop) {
        m_stop = stop;
    }

    public void setStopLimit(PriceTypeQuantityUnit stopLimit) {
        m_stopLimit = stopLimit;
    }

    public void setTrailingAmount(double trailingAmount) {
        m_trailingAmount = trailingAmount;
    }

    public void setAdjustedTrigger(PriceTypeQuantityUnit adjustedTrigger) {
        m_adjustedTrigger = adjustedTrigger;
    }

    public void setAdjustedStop(PriceTypeQuantityUnit adjustedStop) {
        m_adjustedStop = adjustedStop;
    }

    public void setAdjustedStopLimit(PriceTypeQuantityUnit adjustedStopLimit) {
        m_adjustedStopLimit = adjustedStopLimit;
    }

    public void setAdjustedTrailingAmount(double adjustedTrailingAmount) {
        m_adjustedTrailingAmount = adjustedTrailingAmount;
    }

    public boolean hasAutoStop() {
        return getAutoStop() != AutoStop.NONE;
    }

    /**
     * True only when the parsed kind is MARKET_IF_TOUCHED.
     */
    public boolean isStopOrderType() {
        return getOrderKind() == OrderType.MARKET_IF_TOUCHED;
    }

    /**
     * False only for MARKET, the constructor's starting type; every other parsed kind counts as
     * non-default.
     */
    public boolean isNonDefaultOrderType() {
        return getOrderKind() != OrderType.MARKET;
    }

    /** A copy of these settings; it shares only the immutable price holders. */
    public AttachedOrderData2 copy() {
        // Object.clone copies each field as it stands, so the copy holds the same
        // PriceTypeQuantityUnit references as this object.
        try {
            return (AttachedOrderData2) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone is not expected to throw here; the
            // catch turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
