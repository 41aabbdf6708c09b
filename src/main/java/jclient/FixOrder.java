package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import jfix.FixOrderState;
import jfix.PositionType2;
import jfix.TrailingKey;

/**
 * <h3>Description:</h3>
 * One order as the client keeps it: contract, side, size, prices, type, account and the state
 * the server reports (submitted, working, filled, cancelled), with the observers that redraw it.
 * Side follows the wire codes: '1' buy, '2' sell, '5' sell short.
 */
public class FixOrder implements jfix.OrderBase {
    public static final char BUY = '1';
    public static final char SELL = '2';
    public static final char SELL_SHORT = '5';

    /** The prices of a scale order. */
    public enum ScalePriceType {
        STARTING, TOP, BOTTOM
    }

    /** The sizes and price step of a scale order; Integer.MAX_VALUE / Double.MAX_VALUE mean unset. */
    public static class ScaleTerms {
        private int initialSize = Integer.MAX_VALUE;
        private int subsequentSize = Integer.MAX_VALUE;
        private int totalSize;
        private double priceIncrement = Double.MAX_VALUE;

        public int getInitialSize() { return initialSize; }
        public void setInitialSize(int size) { initialSize = size; }
        public int getSubsequentSize() { return subsequentSize; }
        public void setSubsequentSize(int size) { subsequentSize = size; }
        public int getTotalSize() { return totalSize; }
        public void setTotalSize(int size) { totalSize = size; }
        public double getPriceIncrement() { return priceIncrement; }
        public void setPriceIncrement(double increment) { priceIncrement = increment; }
    }

    private final ScaleTerms scaleTerms = new ScaleTerms();
    private final java.util.Map<ScalePriceType, Double> scalePrices = new java.util.EnumMap<ScalePriceType, Double>(ScalePriceType.class);

    /** The starting, top and bottom prices of a scale order; a price not set is absent. */
    public java.util.Map<ScalePriceType, Double> getScalePrices() {
        return scalePrices;
    }

    public ScaleTerms getScaleTerms() {
        return scaleTerms;
    }

    /** A buy scale steps its price down, a sell scale up. */
    public boolean isDescending() {
        return isBuy();
    }

    private static int nextId = 1;

    /** Ids of new orders go on from the given one (the next id kept in seqNum.dat). */
    static synchronized void startIdsAt(int id) {
        nextId = Math.max(nextId, id);
    }

    static synchronized int getNextId() {
        return nextId;
    }

    private final OrderObservable observable = new OrderObservable();
    private final List linkedObservers = new ArrayList();
    private int orderId;
    private OrderContext context;
    private FixOrder parent;
    private FixOrder companion;
    private char side = BUY;
    private int quantity;
    private int filledSize;
    private double price = Double.MAX_VALUE;
    private double stopPrice = Double.MAX_VALUE;
    private double referencePrice = Double.MAX_VALUE;
    private double avgFillPrice;
    private String orderType = "LMT";
    private String tif = "DAY";
    private String account = "";
    private String destination = "";
    private String submitter = "";
    private String clearingBroker = "";
    private String accountName = "";
    private jfix.FixCommissionPolicy commissionPolicy;
    private String origin = "";
    private boolean riskOrig;
    private belvalio.OrderDefault defaults;
    private OrderSnapshot snapshot;
    private final syvivio.OrderType mktProofType = syvivio.OrderType.MARKET;
    private boolean resend;
    private boolean noDisplay;
    private boolean contextRestricted;
    private ixnorel.EServer server;
    private final LuldState luldState = new LuldState();
    private final trader.order.PriceSpec amountSpec = new trader.order.PriceSpec(PriceType.NONE, 0, trader.order.Unit.DEFAULT, true);
    private char statusCode = 'u';
    private ShortSaleSlot shortSaleSlot;
    private TrailingKey trailingKey;
    private norrivio.Attributes attributes;
    private long transactTime;
    private int linkedId;
    private Object replacementKey;
    private boolean pending;
    private boolean transmitted;
    private boolean submitted;
    private boolean cancelled;
    private boolean modified;
    private boolean whatIf;
    private boolean replace;
    private boolean readOnly;
    private boolean simulated;
    private boolean locked;

    public FixOrder() {
        synchronized (FixOrder.class) {
            orderId = nextId++;
        }
    }

    public FixOrder(OrderContext context) {
        this();
        this.context = context;
    }

    /** A copy of the order's terms under a new id, not yet submitted (used for modify and replace). */
    public FixOrder(FixOrder other) {
        this();
        copyFrom(other);
    }

    /**
     * The order a rejection proposes on {@code context}: the rejected order's terms with the size and
     * price the rejection carries; transmitted when asked.
     */
    public FixOrder(jexec.OrderRejection rejection, boolean transmit, OrderContext context) {
        this();
        if (rejection.getOrder() != null) {
            copyFrom(rejection.getOrder());
        }
        if (rejection.getTotalSize() > 0) {
            this.quantity = rejection.getTotalSize();
        }
        if (rejection.getPrice() != 0) {
            this.price = rejection.getPrice();
        }
        this.context = context;
        this.transmitted = transmit;
    }

    /** Takes the other order's terms; the id, state and observers stay. */
    public void copyFrom(FixOrder o) {
        context = o.context;
        parent = o.parent;
        side = o.side;
        quantity = o.quantity;
        price = o.price;
        stopPrice = o.stopPrice;
        referencePrice = o.referencePrice;
        orderType = o.orderType;
        tif = o.tif;
        account = o.account;
        destination = o.destination;
        origin = o.origin;
        linkedId = o.linkedId;
    }

    /** Takes the terms entered in a ticket: side, quantity, prices, the outside-hours choice and the attributes its fields saved. */
    public void apply(FixOrder entered) {
        side = entered.side;
        quantity = entered.quantity;
        price = entered.price;
        stopPrice = entered.stopPrice;
        outsideRth = entered.outsideRth;
        getAttributes().putAll(entered.getAttributes());
    }

    /** The short-sale slot of the order, or null for none (or a null order). */
    public static ShortSaleSlot getShortSaleSlot(FixOrder order) {
        return order == null ? null : order.shortSaleSlot;
    }

    public static boolean isShortSaleConfirmed(FixOrder order) {
        return order != null && order.side == SELL_SHORT;
    }

    private int shortSaleUnits;

    /** Puts the short size (and the same in units of the order's lot) into the order's slot. */
    static void updateShortSaleSlot(FixOrder order, ShortSaleSlot slot, int size, int units) {
        if (slot == null) {
            slot = new ShortSaleSlot(order.getSymbol(), order.getAccount());
            order.shortSaleSlot = slot;
        }
        slot.setSize(size);
        order.shortSaleUnits = units;
    }

    /** The short part of the order in units of its lot, as last resolved. */
    public int getShortSaleUnits() {
        return shortSaleUnits;
    }

    /** The client the order belongs to. */
    public TradingClient getClient() {
        return TradingClient.getInstance();
    }

    // ----------------------------------------------------------------- identity

    public int getOrderId() {
        return orderId;
    }

    public int orderId() {
        return orderId;
    }

    public int getId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public Object getKey() {
        return Integer.valueOf(orderId);
    }

    public Object getOrderKey() {
        return getKey();
    }

    /** The reference pages keep the order's row under. */
    public OrderReference getReference() {
        return new OrderReference(getKey());
    }

    public OrderContext getContext() {
        return context;
    }

    public OrderContext getOrderContext() {
        return context;
    }

    /** The contract the order trades, for its display name, round lot and currency. */
    public OrderContext getSecurity() {
        return context;
    }

    /** The bond the order trades, marked as the current row in the bonds tables. */
    public OrderContext getSelectedBond() {
        return context;
    }

    public OrderExporter getExporter() {
        return OrderExporter.INSTANCE;
    }

    public OrderContext getContract() {
        return context;
    }

    /** The price format of the order's contract; null (the rules' own format) when it has none. */
    public java.text.NumberFormat getPriceFormat() {
        return context != null ? context.getPriceFormat() : null;
    }

    /** The context (contract) that owns the order. */
    public OrderContext getOwner() {
        return context;
    }

    public OrderContext getInstrument() {
        return context;
    }

    public void setContext(OrderContext context) {
        this.context = context;
    }

    public String getSymbol() {
        return context != null ? context.getSymbol() : "";
    }

    public int getContractId() {
        return context != null ? context.getConid() : 0;
    }

    public String getContractKey() {
        return context != null ? context.getContractKey() : "";
    }

    public String getCurrency() {
        return context != null ? context.getCurrency() : "";
    }

    public PositionType2 getPositionType() {
        return context != null ? context.getPositionType() : null;
    }

    public PositionType2 getSecType() {
        return getPositionType();
    }

    public boolean isCombo() {
        return context != null && context.isCombo();
    }

    public List getLegs() {
        return context != null ? context.getLegContexts() : new ArrayList();
    }

    /** The combo the order trades, from its contract; an order without contract has no legs. */
    public jalrorio.ComboSpec getCombo() {
        return context != null ? context.getCombo() : new OrderContext().getCombo();
    }

    public String getSecurityText() {
        return context != null ? context.getDisplayName() : "";
    }

    // ----------------------------------------------------------------- terms

    public char getSide() {
        return side;
    }

    public char getAction() {
        return side;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public boolean isBuy() {
        return side == BUY;
    }

    public boolean isSell() {
        return side == SELL || side == SELL_SHORT;
    }

    public boolean isLong() {
        return isBuy();
    }

    public boolean isSellShort() {
        return side == SELL_SHORT;
    }

    public boolean isShortSale() {
        return side == SELL_SHORT;
    }

    public String getSideText(boolean shortForm) {
        if (isBuy()) {
            return shortForm ? "B" : "BUY";
        }
        if (isSellShort()) {
            return shortForm ? "SS" : "SSHORT";
        }
        return shortForm ? "S" : "SELL";
    }

    public int getQuantity() {
        return quantity;
    }

    public int getTotalSize() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        modified = true;
    }

    public int getFilledSize() {
        return filledSize;
    }

    public int getOpenQuantity() {
        return isFinished() ? 0 : quantity - filledSize;
    }

    public String getSizeText() {
        return filledSize > 0 ? filledSize + "/" + quantity : String.valueOf(quantity);
    }

    public double getPrice() {
        return price;
    }

    /** A price as the market's rules write it; empty for no price (Double.MAX_VALUE). */
    public String formatPrice(double value) {
        if (value == Double.MAX_VALUE) {
            return "";
        }
        return getMarketRules() != null ? getMarketRules().formatPrice(value) : String.valueOf(value);
    }

    /** The level sizes of a scale order ("initial/subsequent"); empty when it is no scale order. */
    public String getScaleLevels() {
        if (scaleTerms.getInitialSize() == Integer.MAX_VALUE) {
            return "";
        }
        return scaleTerms.getSubsequentSize() == Integer.MAX_VALUE ? String.valueOf(scaleTerms.getInitialSize())
                : scaleTerms.getInitialSize() + "/" + scaleTerms.getSubsequentSize();
    }

    public void setPrice(double price) {
        this.price = price;
        modified = true;
    }

    /** The order's limit price. */
    public trader.order.PriceInfo getQuote() {
        return new trader.order.PriceInfo(price);
    }

    /** The order's other price: its stop price (the offset of a pegged order). */
    public trader.order.PriceInfo getOtherQuote() {
        return new trader.order.PriceInfo(stopPrice);
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public double getRoutedPrice() {
        return price;
    }

    public boolean hasReferencePrice() {
        return referencePrice != Double.MAX_VALUE;
    }

    public double getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(double referencePrice) {
        this.referencePrice = referencePrice;
    }

    public double getAvgFillPrice() {
        return avgFillPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    /** LIMIT when the order's type carries a limit price, else MARKET. */
    public trader.order.PriceKind getPriceKind() {
        return syvivio.OrderType.fromFixString(orderType).hasLimitPrice() ? trader.order.PriceKind.LIMIT : trader.order.PriceKind.MARKET;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTif() {
        return tif;
    }

    public void setTif(String tif) {
        this.tif = tif;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountId() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account == null ? "" : account;
    }

    /** The account by its number: the session's account of that number (U903040 for 903040), else the number. */
    public void setAccount(long account) {
        String name = String.valueOf(account);
        TradingClient client = TradingClient.getInstance();
        for (String a : client == null ? java.util.Collections.<String>emptyList() : client.getAccounts()) {
            if (a.replaceAll("[^0-9]", "").equals(name)) name = a;
        }
        setAccount(name);
    }

    public String getClearingBroker() {
        return clearingBroker;
    }

    public void setClearingBroker(String clearingBroker) {
        this.clearingBroker = clearingBroker == null ? "" : clearingBroker;
    }

    private norrivio.attribs.Clearing clearing;

    /** The clearing chosen for the order; null when none was chosen. */
    public norrivio.attribs.Clearing getClearing() {
        return clearing;
    }

    public void setClearing(norrivio.attribs.Clearing clearing) {
        this.clearing = clearing;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName == null ? "" : accountName;
    }

    public jfix.FixCommissionPolicy getCommissionPolicy() {
        return commissionPolicy;
    }

    public void setCommissionPolicy(jfix.FixCommissionPolicy policy) {
        this.commissionPolicy = policy;
    }

    /** A minimum commission can be set on the order: its commissions are tiered. */
    public boolean allowsMinCommission() {
        return commissionPolicy == jfix.FixCommissionPolicy.TIERED;
    }

    private jfix.OCAType ocaType;

    /** The one-cancels-all group type of the order, or null when it is in no group. */
    public jfix.OCAType ocaType() {
        return ocaType;
    }

    public void setOcaType(jfix.OCAType ocaType) {
        this.ocaType = ocaType;
    }

    public String getDestinationName() {
        return destination;
    }

    /** The route the order goes to: its chosen destination, else its contract's exchange. */
    public String getRoute() {
        return destination != null && destination.length() > 0 ? destination : getExchange();
    }

    public void setDestination(String destination) {
        this.destination = destination == null ? "" : destination;
    }

    /** The order is routed to the exchange. */
    public void selectExchange(String exchange) {
        setDestination(exchange);
    }

    private final java.util.Set<String> exchangeSet = new java.util.LinkedHashSet<String>();

    /** The algo exchanges picked for the order. */
    public java.util.Set<String> getExchangeSet() {
        return exchangeSet;
    }

    public boolean hasRoute() {
        return destination.length() > 0;
    }

    /** The routing strategy code the order was given ("SMART"...), or null. */
    public String getStrategyCode() {
        return getAttributes().getStrategy();
    }

    /** True for an order the risk manager made (to reduce a position); it gets no routing strategy. */
    public boolean isRiskOrig() {
        return riskOrig;
    }

    public void setRiskOrig(boolean riskOrig) {
        this.riskOrig = riskOrig;
    }

    public boolean isDirectRouted() {
        return hasRoute() && !"SMART".equalsIgnoreCase(destination);
    }

    public String getSubmitter() {
        return submitter;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /** The order takes the name of the origin it is sent from. */
    public void setOrigin(trader.order.OrderOriginID origin) {
        this.origin = origin == null ? "" : origin.getName();
    }

    /** The order with its parent and attached orders: everything sent together with it. */
    public OrderGroup getOrderGroup() {
        return new OrderGroup(this);
    }

    /** The order defaults the order was made with; the general ones of its type until set. */
    public belvalio.OrderDefault getDefaults() {
        if (defaults == null) {
            defaults = new belvalio.OrderDefault(getPositionType());
        }
        return defaults;
    }

    public void setDefaults(belvalio.OrderDefault defaults) {
        this.defaults = defaults;
    }

    /** The terms kept while the order is edited in a dialog; null when none is open. */
    public void setSnapshot(OrderSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** A held order is let go: it is sent to the server. */
    public void release() {
        TradingClient client = TradingClient.getInstance();
        if (client != null) {
            client.getOrderManager().transmit(this);
        }
    }

    /** The contract's price override, which order prices take over their own rules. */
    public PriceOverride getPriceOverride() {
        return context == null ? null : context.getPriceOverride();
    }

    /** What the market allows orders of the given algo type on this contract. */
    public syvivio.TypeContext getTypeContext(String algoType) {
        TradingClient client = TradingClient.getInstance();
        if (context == null || client == null) {
            return new syvivio.TypeContext();
        }
        return client.getTypeContext(context.getSymbol(), context.getSecTypeCode(), context.getExchange(),
            context.getPositionType(), context.getCurrency(), algoType);
    }

    /** The type a market order of this order is protected as (market by default). */
    public syvivio.OrderType getMktProofType() {
        return mktProofType;
    }

    public boolean isResend() { return resend; }
    public boolean isNoDisplay() { return noDisplay; }
    /** Restricted orders may use only the types the contract itself offers. */
    public boolean isContextRestricted() { return contextRestricted; }
    /** The order may not be allocated: its contract is restricted. */
    public boolean isRestricted() { return contextRestricted; }
    /** The security type of the order's contract, or null without one. */
    public Object getSecurityType() { return context == null ? null : context.getSecType(); }
    /** The exchange of the order's contract, or null without one. */
    public String getExchange() { return context == null ? null : context.getExchange(); }
    /** The API client connection that placed the order; null for orders made in the client. */
    public ixnorel.EServer getServer() { return server; }
    /** The limit-up/limit-down state of the order's market. */
    public LuldState getLuldState() { return luldState; }

    /** The amount (offset or trailing amount) of the order with its unit. */
    public trader.order.PriceSpec getAmountSpec() {
        return amountSpec;
    }

    public long getTransactTime() {
        return transactTime;
    }

    public int getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(int linkedId) {
        this.linkedId = linkedId;
    }

    public boolean hasLinkedId() {
        return linkedId != 0;
    }

    public void setReplacementKey(Object key) {
        this.replacementKey = key;
    }

    public Object getReplacementKey() {
        return replacementKey;
    }

    // ----------------------------------------------------------------- parent and companion

    public FixOrder getParent() {
        return parent;
    }

    public FixOrder getParentOrder() {
        return parent;
    }

    public void setParent(FixOrder parent) {
        this.parent = parent;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public boolean isChild() {
        return parent != null;
    }

    public FixOrder getCompanionOrder() {
        return companion;
    }

    public void setCompanionOrder(FixOrder companion) {
        this.companion = companion;
    }

    // ----------------------------------------------------------------- attributes

    /** The order's attributes (routing, clearing, references); made on first use. */
    public boolean hasAttribute(Object key) {
        return getAttributes().contains(key);
    }

    public norrivio.Attributes getAttributes() {
        if (attributes == null) {
            attributes = new norrivio.Attributes();
        }
        return attributes;
    }

    public void setBoolean(Object attribute, boolean on) {
        getAttributes().set(attribute, Boolean.valueOf(on));
    }

    public void setEnum(Object attribute, jfix.TwsEnum value) {
        getAttributes().set(attribute, value);
    }

    public void setChoice(Object attribute, Object value) {
        getAttributes().set(attribute, value);
    }

    /** Stores the text typed for an attribute; empty text clears it. */
    public void setAttributeText(Object attribute, String text, jmarketrules.MarketRules rules) {
        getAttributes().set(attribute, text == null || text.length() == 0 ? null : text);
    }

    /** The view the order's own attributes are checked in: none in particular. */
    public syvivio.OrderDimension getDimension() {
        return null;
    }

    /** An OMS ticket: an order that came in through an OMS container. */
    public boolean isOmsTicket() {
        return getAttributes().contains(norrivio.attribs.blotter.OmsContainer.KEY);
    }

    /** An order of the broker's own (not an OMS ticket). */
    public boolean isIbOrder() {
        return !isOmsTicket();
    }

    /** The value of the attribute of that class on the order, or null. */
    public Object getAttributeValue(Class<?> attributeClass) {
        return getAttributes().get(attributeClass);
    }

    /** Stores the value of the attribute of that class, edited from the origin; true when it changed. */
    public boolean setAttributeValue(Class<?> attributeClass, Object value, String editOrigin) {
        Object old = getAttributeValue(attributeClass);
        getAttributes().set(attributeClass, value);
        return old == null ? value != null : !old.equals(value);
    }

    /** Where edits of the order come from: the origin it is sent from. */
    public String getEditOrigin() {
        return origin;
    }

    /** The account the order's attributes are checked against. */
    public String getAccountInfo() {
        return account;
    }

    /** The text of the order's cancel cell: a cancel button while it can be cancelled. */
    public String getCancelValue() {
        return getState().isCancelable() ? ji18n.Language.getString("Cancel") : "";
    }

    public OrderDetails getDetails() {
        return new OrderDetails(this);
    }

    /** The OMS destination the order was routed to (its routed entity and type). */
    public feature.destination.Destination getDestination() {
        return new feature.destination.Destination(getAttributes().getRoutedEntity(),
                feature.destination.DestinationType.fromString(getAttributes().getRoutedEntityType()), null, null);
    }

    /** The symbols of the legs of a cross order. */
    public List getCrossSymbols() {
        List symbols = new ArrayList();
        for (Iterator it = getLegs().iterator(); it.hasNext();) {
            symbols.add(((OrderContext) it.next()).getSymbol());
        }
        return symbols;
    }

    public trader.order.OrderEntry.Preferences getPreferences() {
        return trader.order.OrderEntry.instance().getSession().getPreferences();
    }

    private jalrorio.order.ComboAllocation comboAllocation;

    public boolean hasComboAllocation() {
        return comboAllocation != null;
    }

    public jalrorio.order.ComboAllocation getComboAllocation() {
        return comboAllocation;
    }

    public void setComboAllocation(jalrorio.order.ComboAllocation comboAllocation) {
        this.comboAllocation = comboAllocation;
    }

    private ShortSaleInfo shortSaleInfo;
    private jfa.profiles.AllocationProfile allocationProfile;
    private double ratio = Double.MAX_VALUE;

    /** The short sale slots of the legs of a combo order. */
    public synchronized ShortSaleInfo getShortSaleInfo() {
        if (shortSaleInfo == null) {
            shortSaleInfo = new ShortSaleInfo(getLegs().size());
        }
        return shortSaleInfo;
    }

    public jfa.profiles.AllocationProfile getAllocationProfile() {
        return allocationProfile;
    }

    public void setAllocationProfile(jfa.profiles.AllocationProfile profile) {
        this.allocationProfile = profile;
    }

    private final feature.clearing.profiles.ArClearingProfiles clearingProfiles = new feature.clearing.profiles.ArClearingProfiles();

    /** The contract that defines the order's clearing row (its kind and listing). */
    public OrderContext getDefinition() {
        return context;
    }

    /** The clearing row's text: the clearing chosen, or none. */
    public String getLabel() {
        return clearing == null ? null : clearing.name();
    }

    /** The clearing firm's code. */
    public String getCode() {
        return getClearingBroker();
    }

    public feature.clearing.profiles.ArClearingProfiles getProfileSet() {
        return clearingProfiles;
    }

    /** A clearing row shows once a clearing is chosen. */
    public boolean isVisible() {
        return clearing != null;
    }

    /** The clearing account may stay empty unless the clearing takes one. */
    public boolean isOptional() {
        return clearing == null || !clearing.allowsAccount();
    }

    private AllocationSettings allocationSettings;

    /** How the order is allocated: by profile, by group or to accounts; made on first use. */
    public synchronized AllocationSettings getAllocationSettings() {
        if (allocationSettings == null) {
            allocationSettings = new AllocationSettings();
        }
        return allocationSettings;
    }

    public OrderDetails getOrderDetails() {
        return getDetails();
    }

    /** The ratio of a ratio order; Double.MAX_VALUE when the order has none. */
    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public ShortSaleSlot getShortSaleSlot() {
        return shortSaleSlot;
    }

    public void setShortSaleSlot(ShortSaleSlot slot) {
        this.shortSaleSlot = slot;
    }

    public TrailingKey getTrailingKey() {
        return trailingKey;
    }

    public void setTrailingKey(TrailingKey trailingKey) {
        this.trailingKey = trailingKey;
    }

    public jmarketrules.MarketRules getMarketRules() {
        return context != null ? context.getMarketRules() : null;
    }

    // ----------------------------------------------------------------- state

    /** The order's state from the last status the server reported ('u' before it is sent). */
    public FixOrderState getState() {
        return FixOrderState.fromCode(statusCode);
    }

    public FixOrderState state() {
        return getState();
    }

    public jfa.allocations.AllocationParams allocationParams() {
        return getAllocationParams();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(char statusCode) {
        this.statusCode = statusCode;
        fireChanged();
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    public void markPending() {
        setPending(true);
        setStatusCode('A');
    }

    /** The order went out to the server. */
    public void onTransmitted() {
        transmitted = true;
        pending = true;
        statusCode = 'T';
        fireChanged();
    }

    public boolean isTransmitted() {
        return transmitted;
    }

    public void setTransmitted(boolean transmitted) {
        this.transmitted = transmitted;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    /** A NEW order is one the client has not sent yet; TRANSMITTED marks it sent. */
    public void setPhase(trader.order.OrderPhase phase) {
        transmitted = phase == trader.order.OrderPhase.TRANSMITTED;
        if (phase == trader.order.OrderPhase.NEW)
            submitted = false;
    }

    private java.awt.Component panel;

    /** The panel that shows the order (the click trader's). */
    public void attachTo(java.awt.Component panel) {
        this.panel = panel;
    }

    /** The server acknowledged the order: it now works. */
    public void onAcknowledged(long time) {
        submitted = true;
        pending = false;
        transactTime = time;
        statusCode = '0';
        fireChanged();
    }

    /** A fill of {@code size} at {@code fillPrice}; the average fill price is kept. */
    public void onFill(int size, double fillPrice, long time) {
        if (size <= 0) {
            return;
        }
        avgFillPrice = (avgFillPrice * filledSize + fillPrice * size) / (filledSize + size);
        filledSize += size;
        transactTime = time;
        statusCode = filledSize >= quantity ? '2' : '1';
        fireChanged();
    }

    public void onCancelled() {
        cancelled = true;
        statusCode = '4';
        fireChanged();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFilled() {
        return quantity > 0 && filledSize >= quantity;
    }

    public boolean hasFills() {
        return filledSize > 0;
    }

    /** True for an order of an algo: its contract carries an algo type. */
    public boolean isAlgo() {
        return context != null && context.getAlgoType() != null && context.getAlgoType().length() > 0;
    }

    private final norrivio.algo.AlgoAttributeMap algoAttributes = new norrivio.algo.AlgoAttributeMap();
    private final java.util.Map<String, java.util.Map> algoParams = new java.util.HashMap<String, java.util.Map>();
    private norrivio.algo.AlgoExchanges algoExchanges;

    /** The values of the order's algo attributes, by name. */
    public norrivio.algo.AlgoAttributeMap getAlgoAttributes() {
        return algoAttributes;
    }

    /** The algo attribute values kept for a destination (by its name); null when none are. */
    public java.util.Map getAlgoParams(feature.destination.Destination destination) {
        return destination == null ? null : algoParams.get(destination.getName());
    }

    public void setAlgoParams(feature.destination.Destination destination, java.util.Map values) {
        algoParams.put(destination.getName(), values);
    }

    /** Tells the order's watchers that its algo attributes changed. */
    public void updateAlgo() {
        fireChanged();
    }

    /** The algo exchanges loaded for the order; null until they are. */
    public norrivio.algo.AlgoExchanges getAlgoExchanges() {
        return algoExchanges;
    }

    /**
     * Takes the algo exchanges loaded for the order. An order proposed by a rejection takes over
     * the rejected order's algo attribute values.
     */
    static void applyExchanges(FixOrder order, norrivio.algo.AlgoExchanges exchanges, jexec.OrderRejection rejection) {
        order.algoExchanges = exchanges;
        if (rejection != null && rejection.getOrder() != null && rejection.getOrder() != order) {
            order.algoAttributes.apply(rejection.getOrder().getAlgoAttributes());
        }
    }

    public boolean isPartial() {
        return filledSize > 0 && filledSize < quantity;
    }

    public boolean isExecuted() {
        return hasFills();
    }

    public boolean isFinished() {
        return cancelled || isFilled();
    }

    public boolean isWorking() {
        return submitted && !isFinished();
    }

    public boolean isActive() {
        return (submitted || pending) && !isFinished();
    }

    public boolean isOpen() {
        return !isFinished();
    }

    public boolean isLive() {
        return submitted && !isFinished();
    }

    public boolean isSubmittable() {
        return !submitted && !isFinished() && context != null && quantity > 0;
    }

    public boolean isModify() {
        return submitted && modified;
    }

    /** The order can be sent (new) or sent again (changed) from the page, unless the page is read-only. */
    public boolean canTransmit(TablePageModel page) {
        return !readOnly && (isSubmittable() || (isModify() && !isFinished())) && (page == null || !page.isReadOnly());
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void resetChanges() {
        modified = false;
    }

    public void setWhatIf(boolean whatIf) {
        this.whatIf = whatIf;
    }

    public boolean isWhatIf() {
        return whatIf;
    }

    public void setReplace(boolean replace) {
        this.replace = replace;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isSimulated() {
        return simulated;
    }

    public boolean isLocked() {
        return locked;
    }

    // ----------------------------------------------------------------- flags from the order status

    // Alert flags the server reports on the order (a plain alert, the primary one, a partial
    // fill alert), and whether the user confirmed them.
    private boolean alert;
    private boolean primaryAlert;
    private boolean partialAlert;
    private boolean alertConfirmed;
    private boolean pendingDeactivated;
    private boolean nativePenny;
    private boolean outsideRth;
    private boolean excluded;
    private boolean autoResetDisabled;
    private boolean pipStatus;
    private String extraInfo;

    public boolean hasAlert() { return alert; }
    public void setAlert(boolean alert) { this.alert = alert; }
    public boolean hasPrimaryAlert() { return primaryAlert; }
    public void setPrimaryAlert(boolean primaryAlert) { this.primaryAlert = primaryAlert; }
    public boolean hasPartialAlert() { return partialAlert; }
    public void setPartialAlert(boolean partialAlert) { this.partialAlert = partialAlert; }
    public boolean hasAlerts() { return alert || primaryAlert || partialAlert; }
    public boolean isAlertConfirmed() { return alertConfirmed; }
    public void setAlertConfirmed(boolean confirmed) { this.alertConfirmed = confirmed; }
    public boolean isPendingDeactivated() { return pendingDeactivated; }
    public void setPendingDeactivated(boolean value) { this.pendingDeactivated = value; }
    public boolean isNativePenny() { return nativePenny; }
    public void setNativePenny(boolean value) { this.nativePenny = value; }
    public boolean isOutsideRth() { return outsideRth; }
    public void setOutsideRth(boolean value) { this.outsideRth = value; }
    public boolean isExcluded() { return excluded; }
    public void setExcluded(boolean value) { this.excluded = value; }
    public boolean isAutoResetDisabled() { return autoResetDisabled; }
    public void setAutoResetDisabled(boolean value) { this.autoResetDisabled = value; }
    public boolean hasPipStatus() { return pipStatus; }
    public void setPipStatus(boolean value) { this.pipStatus = value; }
    // Open/close code (' ' none, 'O' open, 'C' close) and the allocation (profile or group) text.
    private char openClose = ' ';
    private String allocation;

    public void setOpenClose(char openClose) { this.openClose = openClose; }
    public char getOpenCloseCode() { return openClose; }
    public void setAllocation(String allocation) { this.allocation = allocation; }
    public String getAllocation() { return allocation; }

    // The confirmation window: allocation params, warnings and its three fixed columns.
    private jfa.allocations.AllocationParams allocationParams;
    private List warnings;

    public jfa.allocations.AllocationParams getAllocationParams() { return allocationParams; }
    public void setAllocationParams(jfa.allocations.AllocationParams params) { this.allocationParams = params; }

    /** The warnings shown with the order in its confirmation window; null when there are none. */
    public List getWarnings() { return warnings; }
    public void setWarnings(List warnings) { this.warnings = warnings; }

    /** An order still waiting for the answer to an earlier send is checked before it is confirmed again. */
    public boolean needsPreCheck() { return isPending(); }

    public FixOrderState getOrderState() { return getState(); }

    /** The order in its current terms. */
    public FixOrder getCurrentOrder() { return this; }

    /** The working order at the server this order replaces, else the order itself. */
    public FixOrder getWorkingOrder() {
        TradingClient client = TradingClient.getInstance();
        if (replacementKey instanceof Integer && client != null) {
            FixOrder working = client.getOrderManager().findOrder(((Integer) replacementKey).intValue());
            if (working != null) {
                return working;
            }
        }
        return this;
    }

    /** The short sale restriction (locate) the order carries; null while none was set. */
    public ShortSaleSlot getRestriction() { return shortSaleSlot; }

    /** The FX transaction type of a currency order (kept in its attributes), or null. */
    public Object getFxType() { return getAttributes().get("FxType"); }

    /** Bond orders for bonds and bills, option orders for derivatives, stock orders otherwise. */
    public jfix.QO_TXN_TYPE getTxnType() {
        PositionType2 type = getPositionType();
        if (type != null && type.isBond()) {
            return jfix.QO_TXN_TYPE.BOND;
        }
        return type != null && type.isDerivative() ? jfix.QO_TXN_TYPE.OPTION : jfix.QO_TXN_TYPE.STOCK;
    }

    /** The details of the order's contract; null while the order has none. */
    public jfix.ContractDetails getContractDetails() {
        return context == null ? null : new jfix.ContractDetails(context, context.getExchange(), context.isResolved());
    }

    public norrivio.attribs.OpenClose getOpenClose() { return norrivio.attribs.OpenClose.of(openClose); }

    /** The combo's routing options text, or null. */
    public String getComboOptions() {
        Object v = getAttributes().get("ComboOptions");
        return v == null ? null : v.toString();
    }

    /** The size column of the confirmation window. */
    public String getLeadingValue() { return getSizeText(); }

    /** The price column: the price under the market's rules, or the order type when it has none. */
    public String getSecondaryValue() {
        if (price == Double.MAX_VALUE || price == 0) {
            return orderType;
        }
        return getMarketRules() != null ? getMarketRules().formatPrice(price) : String.valueOf(price);
    }

    /** The amount column: price times size times multiplier. */
    public String getTertiaryValue() { return trader.common.FormatUtil.format(trader.common.FormatUtil.getOrderValue(this)); }
    public String getExtraInfo() { return extraInfo; }
    public void setExtraInfo(String info) { this.extraInfo = info; }

    // Completion reason from the server, product type text, and the pre-check flags the order
    // status carries.
    private String completedReason;
    private String productType;
    private boolean missingAttributes;
    private boolean allowedQuantity;
    private boolean deltaNeutralOrder;
    private boolean deltaNeutralActive;

    public String getCompletedReason() { return completedReason; }
    public void setCompletedReason(String reason) { this.completedReason = reason; }
    public String getProductType() { return productType; }
    public void setProductType(String productType) { this.productType = productType; }
    public boolean hasMissingAttributes() { return missingAttributes; }
    public void setMissingAttributes(boolean missing) { this.missingAttributes = missing; }
    public boolean hasAllowedQuantity() { return allowedQuantity; }
    public void setAllowedQuantity(boolean allowed) { this.allowedQuantity = allowed; }
    public boolean hasDeltaNeutralOrder() { return deltaNeutralOrder; }
    public void setDeltaNeutralOrder(boolean value) { this.deltaNeutralOrder = value; }
    public boolean isDeltaNeutralActive() { return deltaNeutralActive; }
    public void setDeltaNeutralActive(boolean value) { this.deltaNeutralActive = value; }

    /** Routed automatically unless the order names a venue other than SMART. */
    public OrderRouting getRouting() {
        return new OrderRouting(!isDirectRouted());
    }

    /** The key of the combination a combo order trades; null for other orders. */
    public Object getComboKey() {
        return context != null && context.isCombo() ? context.getKey() : null;
    }

    /** A cancel can be sent once the order is at the server and until it is done. */
    public boolean isCancellable() {
        return transmitted && !isFinished() && !cancelled;
    }

    /** An order attached to this one (a companion such as a stop or target order). */
    public boolean hasAttachedOrders() {
        return companion != null;
    }

    public boolean isOption() {
        return getPositionType() == PositionType2.OPTION;
    }

    /** Chained orders are linked to another order by its id. */
    public boolean isChained() {
        return hasLinkedId();
    }

    // ----------------------------------------------------------------- observers

    public void addOrderObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public void registerObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public void removeOrderObserver(Object observer) {
        if (observer instanceof Observer) {
            observable.deleteObserver((Observer) observer);
        }
    }

    /** An observer told of this order's changes (the blotter's ticket watchers). */
    public void addListener(Observer observer) {
        observable.addObserver(observer);
    }

    public void removeListener(Object observer) {
        removeOrderObserver(observer);
    }

    public void removeObserver(Observer observer) {
        observable.deleteObserver(observer);
        linkedObservers.remove(observer);
    }

    /** An observer told of this order's changes and of those of its companion. */
    public void linkObserver(Observer observer) {
        observable.addObserver(observer);
        if (!linkedObservers.contains(observer)) {
            linkedObservers.add(observer);
        }
    }

    public void fireChanged() {
        observable.changed();
        observable.notifyObservers(this);
        if (parent != null) {
            for (Iterator it = parent.linkedObservers.iterator(); it.hasNext();) {
                ((Observer) it.next()).update(parent.observable, this);
            }
        }
    }

    public void refresh() {
        fireChanged();
    }

    private final OrderMarketCap marketCap = new OrderMarketCap();

    public OrderMarketCap marketCap() {
        return marketCap;
    }

    /** The clearing the order is given: clearing broker, clearing chosen and account. */
    public String clearingRules() {
        return "clearing broker: " + clearingBroker + ", clearing: " + clearing + ", account: " + account;
    }

    /** The destination the order was routed to. */
    public feature.destination.Destination route() {
        return getDestination();
    }

    public void update() {
        fireChanged();
    }

    // ----------------------------------------------------------------- text

    public String getDescription() {
        return describe(true);
    }

    public String getTitle() {
        return getSideText(false) + " " + getSymbol();
    }

    public String getSummary() {
        return describe(true, false);
    }

    public String describe(boolean withPrice) {
        return describe(withPrice, true);
    }

    /** "BUY 100 IBM LMT 10.5 DAY" with the price and the time in force when asked. */
    public String describe(boolean withPrice, boolean withTif) {
        StringBuilder sb = new StringBuilder();
        sb.append(getSideText(false)).append(' ').append(quantity).append(' ').append(getSymbol());
        sb.append(' ').append(orderType);
        if (withPrice && price != Double.MAX_VALUE) {
            sb.append(' ').append(price);
        }
        if (withPrice && stopPrice != Double.MAX_VALUE) {
            sb.append(" stop ").append(stopPrice);
        }
        if (withTif) {
            sb.append(' ').append(tif);
        }
        return sb.toString();
    }

    public String toString() {
        return "#" + orderId + " " + describe(true);
    }

    private static class OrderObservable extends Observable {
        void changed() {
            setChanged();
        }
    }
}
