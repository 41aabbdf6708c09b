package jclient;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import feature.pricemarker.PriceMarker;
import jfix.PositionType2;
import jmarketrules.MarketRules;

/**
 * <h3>Description:</h3>
 * The trading context of one contract: its definition (from {@link Contract2}), its market
 * rules, market data, depth subscription, legs and underlying, and the flags the order
 * entry and the pages ask about it.
 */
public class OrderContext extends Contract2 {
    /** The context of "no contract": rows and slots without a ticker hold it. */
    public static final OrderContext EMPTY = new OrderContext();
    /** The context a slot holds before anything was chosen; distinct from EMPTY. */
    public static final OrderContext NONE = new OrderContext();

    private String tradingClass = "";
    private String displayName = "";
    private String symbolName = "";
    private String exchangeName = "";
    private String validExchanges;
    private String algoType;
    private jclient.PriceOverride priceOverride;
    private String contractCode = "";
    private String secTypeCode = "";
    private String bookName = "";
    private String candidateTif;
    private String ibUnderlying = "";
    private int exerciseStyle;
    private int groupNumber;
    private int lotSize = 1;
    private int quantity;
    private int dataLength;
    private double exchangeRate = 1.0;
    private boolean disposed;
    private boolean slb;
    private boolean ib = true;
    private boolean readOnly;
    private boolean resolved;
    private boolean local;
    private boolean cross;
    private boolean islandBook;
    private boolean volatility;
    private boolean executed;
    private boolean included = true;
    private boolean sellOrder;
    private boolean proxy;
    private boolean rfqEligible;
    private boolean greekEligible;
    private boolean ibRateEligible;
    private boolean supported = true;
    private boolean shortSymbol;
    private boolean oms;
    private final Settings settings = new Settings();
    private optionmodel.OptionModel optionModel;
    private OrderContext underlying;
    private OrderContext parent;
    private OrderContext proxyInfo;
    private final List legs = new ArrayList();
    private final List clients = new ArrayList();
    private final List activeOrders = new ArrayList();
    private MarketRules marketRules;
    private MarketRules defaultMarketRules;
    private PriceMarker priceMarker;
    private DeepRecordSubscription depthSubscription;
    private NumberFormat priceFormat;
    private final PriceRecord record = new PriceRecord(this);

    public OrderContext() {
    }

    /** An OMS contract: its orders are tickets routed through the destination directory. */
    public boolean isOms() {
        return oms;
    }

    public Settings getSettings() {
        return settings;
    }

    /** The option settings of the contract, or null when it has none. */
    public optionmodel.OptionModel getOptionModel() {
        return optionModel;
    }

    /** The order settings of the contract: whether its orders must be routed, and how. */
    public static class Settings {
        private boolean routingRequired;
        private int routingMode;
        private boolean enabled = true;
        private final PriceOptions priceOptions = new PriceOptions();

        /** Whether the contract's settings are in use. */
        public boolean isEnabled() {
            return enabled;
        }

        /** The order defaults of the session. */
        public OrderDefaultSet getOrderDefaults() {
            return TradingClient.getInstance().getOrderDefaults();
        }

        public boolean isRoutingRequired() {
            return routingRequired;
        }

        public PriceOptions getPriceOptions() {
            return priceOptions;
        }

        public int getRoutingMode() {
            return routingMode;
        }
    }

    /** How prices entered for the contract are treated: rounded by its price rounder. */
    public static class PriceOptions {
        private boolean roundingEnabled = true;

        public boolean isRoundingEnabled() {
            return roundingEnabled;
        }
    }

    public OrderContext(int conid, String symbol, PositionType2 type, String exchange, String currency) {
        super(conid, symbol, type, exchange, currency);
    }

    /** True when no usable contract is held: null, EMPTY, NONE or a record without an id. */
    public static boolean isMissing(OrderContext c) {
        return c == null || c == EMPTY || c == NONE || Contract2.isEmpty(c);
    }

    public static boolean isEmpty(OrderContext c) {
        return c == null || c == EMPTY || Contract2.isEmpty(c);
    }

    public static boolean isInvalid(OrderContext c) {
        return isMissing(c) || c.conid <= 0 || c.disposed;
    }

    public static boolean isDisposed(OrderContext c) {
        return c == null || c.disposed;
    }

    /** Quotes can be requested for bonds and for contracts the server marks as eligible. */
    public static boolean isRfqEligible(OrderContext c) {
        return c != null && !isInvalid(c) && (c.rfqEligible || c.positionType == PositionType2.BOND);
    }

    /** Quotes can be requested for this contract (see {@link #isRfqEligible(OrderContext)}). */
    public boolean isRfqEligible() {
        return isRfqEligible(this);
    }

    public static String describe(OrderContext c) {
        return Contract2.describe(c);
    }

    // ----------------------------------------------------------------- identity

    public int getConId() {
        return conid;
    }

    public int conid() {
        return conid;
    }

    public OrderContext getContract() {
        return this;
    }

    public OrderContext contract() {
        return this;
    }

    /** The contract with its details (the context holds them itself). */
    public OrderContext getDetails() {
        return this;
    }

    /** The contract's data record: its quote and the observers told of its updates. */
    public PriceRecord getData() {
        return getRecord();
    }

    /** The account's position in the contract. */
    public jexec.PositionQuantities getPositionSummary() {
        return getPosition();
    }

    public UnderlyingLookup getUnderlyingLookup() {
        return new UnderlyingLookup(this);
    }

    /** The current account's position in this contract, summed from the session's trades. */
    public jexec.PositionQuantities getPosition() {
        TradingClient client = TradingClient.getInstance();
        return new jexec.PositionQuantities(client == null ? null : client.getAccount(), this);
    }

    private final NewsInfo newsInfo = new NewsInfo();

    /** The news items of the contract. */
    public NewsInfo newsInfo() {
        return newsInfo;
    }

    public ContractDiagnostics diagnostics() {
        return new ContractDiagnostics(this);
    }

    public ContractInfo getContractInfo() {
        return new ContractInfo(this);
    }

    private int halted;

    /** Whether trading in the contract is halted: 1 halted, 0 not. */
    public int getHalted() {
        return halted;
    }

    public void setHalted(int halted) {
        this.halted = halted;
    }

    /** The exchanges the contract trades on, comma separated; null while not known. */
    public String getValidExchanges() {
        return validExchanges;
    }

    public void setValidExchanges(String validExchanges) {
        this.validExchanges = validExchanges;
    }

    /** The exchanges the contract trades on (its valid exchanges), by name. */
    public List<String> getExchanges() {
        List<String> names = new ArrayList<String>();
        for (syvivio.ExchangeEntry e : syvivio.ExchangeLookup.getExchangeEntries(validExchanges))
            names.add(e.getExchangeName());
        return names;
    }

    /** Where an order of the contract is routed: its exchange. */
    public String getRoute() {
        return getExchange();
    }

    /** The ticket an order of the contract is made on: its route key is the contract's route. */
    public static class Ticket {
        private final String routeKey;

        public Ticket(String routeKey) {
            this.routeKey = routeKey;
        }

        public String getRouteKey() {
            return routeKey;
        }
    }

    public Ticket getTicket() {
        return new Ticket(getRoute());
    }

    /** The chart windows linked to this contract, each with the kind of its link. */
    public static class ChartLinks {
        private final java.util.Map links = new java.util.LinkedHashMap();

        public synchronized void link(Object chart, int kind) {
            links.put(chart, Integer.valueOf(kind));
        }
    }

    private final ChartLinks chartLinks = new ChartLinks();

    public ChartLinks getChartLinks() {
        return chartLinks;
    }

    /** A fixed price given for the contract that order prices take over their own rules. */
    public boolean hasPriceOverride() {
        return priceOverride != null;
    }

    public jclient.PriceOverride getPriceOverride() {
        return priceOverride;
    }

    /** The algo type orders of this contract default to; null for none. */
    public String getAlgoType() {
        return algoType;
    }

    /** What the contract's market allows (order types and features). */
    public syvivio.TypeContext getTypeContext() {
        TradingClient client = TradingClient.getInstance();
        return client == null ? new syvivio.TypeContext()
            : client.getTypeContext(getSymbol(), getSecTypeCode(), getExchange(), getPositionType(), getCurrency(), algoType);
    }

    public OrderContext getContractRef() {
        return this;
    }

    public String getContractKey() {
        return String.valueOf(conid);
    }

    public String getSymbol(boolean local) {
        return local ? getLocalSymbol() : symbol;
    }

    public String getSymbolName() {
        return symbolName.length() > 0 ? symbolName : symbol;
    }

    public String getSymbolCode() {
        return symbol;
    }

    public String getName() {
        return getSymbolName();
    }

    public String getCode() {
        return symbol;
    }

    public String getDisplayName() {
        return displayName.length() > 0 ? displayName : getDescription();
    }

    /** The display name with, when asked, the exchange added. */
    public String getDisplayName(boolean withExchange) {
        return withExchange && exchange.length() > 0 ? getDisplayName() + " @" + exchange : getDisplayName();
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName == null ? "" : displayName;
    }

    public String getDescription(boolean full) {
        return details(full);
    }

    public String getTradingClass() {
        return tradingClass;
    }

    public void setTradingClass(String tradingClass) {
        this.tradingClass = tradingClass == null ? "" : tradingClass;
    }

    public String getExchangeCode() {
        return exchange;
    }

    public String getExchangeName() {
        return exchangeName.length() > 0 ? exchangeName : exchange;
    }

    public String getContractCode() {
        return contractCode.length() > 0 ? contractCode : String.valueOf(conid);
    }

    public String getSecTypeCode() {
        return secTypeCode.length() > 0 ? secTypeCode : String.valueOf(positionType);
    }

    /** The security type as a clearing row names it. */
    public String getTypeName() {
        return getSecTypeCode();
    }

    public PositionType2 getKind() {
        return getSecType();
    }

    /** Quoted on its primary exchange. */
    public boolean isPrimary() {
        return getExchange() != null && getExchange().equals(getPrimaryExchange());
    }

    public String getBookName(boolean withExchange) {
        String name = bookName.length() > 0 ? bookName : symbol;
        return withExchange ? name + "@" + exchange : name;
    }

    public String getHost() {
        return exchange;
    }

    private NewsSource newsSource;

    /** The generic ticks of the contract and their listeners. */
    public GenericTicks getTicks() {
        return genericTicks();
    }

    /** The news source of an item shown in the news views: the contract's own feed, made at the first call. */
    public synchronized NewsSource getSource() {
        if (newsSource == null) {
            Feed feed = new Feed(conid, getSymbol());
            feed.setItem(this);
            newsSource = new NewsSource(feed);
        }
        return newsSource;
    }

    public String getIbUnderlying() {
        return ibUnderlying;
    }

    public int getExerciseStyle() {
        return exerciseStyle;
    }

    /** The underlying of the contract, or null when it has none. */
    public UnderlyingInfo getUnderlyingInfo() {
        return underlying == null ? null : new UnderlyingInfo(underlying);
    }

    public int getUnderlyingConid() {
        return underlying != null ? underlying.conid : 0;
    }

    public OrderContext getUnderlying() {
        return underlying;
    }

    public void setUnderlying(OrderContext underlying) {
        this.underlying = underlying;
    }

    public OrderContext getParent() {
        return parent;
    }

    public void setParent(OrderContext parent) {
        this.parent = parent;
    }

    // ----------------------------------------------------------------- legs

    /** The contexts of the combo's legs. */
    public List getLegContexts() {
        return legs;
    }

    /** The combo's legs, each one unit per combo. */
    public jalrorio.ComboLegs getLegs() {
        return new jalrorio.ComboLegs(comboLegs());
    }

    public boolean hasLegs() {
        return !legs.isEmpty();
    }

    /** The combo's legs with the order quantity and the combo's definition. */
    public jalrorio.ComboLegs getLegSet() {
        return new jalrorio.ComboLegs(comboLegs(), quantity,
                new elrelin.SecDef(getConid(), getSymbol(), getExchange(), getCurrency(), positionType));
    }

    /** The legs of a combo; null for a single contract. */
    public jalrorio.ComboLegs getComboLegs() {
        return isCombo() ? getLegs() : null;
    }

    public void addLeg(OrderContext leg) {
        legs.add(leg);
    }

    /** The contract's (first) leg; a single contract is its own leg. */
    public OrderContext getLeg() {
        return legs.isEmpty() ? this : (OrderContext) legs.get(0);
    }

    public boolean isCombo() {
        return positionType == PositionType2.COMBO || hasLegs();
    }

    /** The combo's specification: its legs, each leg one unit per combo. */
    public jalrorio.ComboSpec getCombo() {
        return new jalrorio.ComboSpec(1, new jalrorio.ComboLegList(comboLegs()));
    }

    /** The legs of a combo, each with its ratio and side; empty for a single contract. */
    public List<jalrorio.ComboLeg> legs() {
        return comboLegs();
    }

    private List<jalrorio.ComboLeg> definedLegs;

    /** The legs of a combo as it was defined, with their signed ratios. */
    public void setDefinedLegs(List<jalrorio.ComboLeg> legs) {
        definedLegs = legs;
    }

    private List comboLegs() {
        if (definedLegs != null) {
            return new ArrayList(definedLegs);
        }
        List comboLegs = new ArrayList();
        for (int i = 0; i < legs.size(); i++) {
            OrderContext leg = (OrderContext) legs.get(i);
            comboLegs.add(new jalrorio.ComboLeg(i, leg.getConid(), leg.getSymbol(), leg.getSecTypeCode(), leg.getExchange(),
                    leg.getCurrency(), leg.getIbUnderlying(), leg.getPositionType(), null, 1, 0));
        }
        return comboLegs;
    }

    /** A combination whose legs are all options. */
    public boolean isAllOptions() {
        if (legs.isEmpty()) {
            return false;
        }
        for (int i = 0; i < legs.size(); i++) {
            if (((OrderContext) legs.get(i)).positionType != PositionType2.OPTION) {
                return false;
            }
        }
        return true;
    }

    // ----------------------------------------------------------------- flags

    public boolean isValid() {
        return !isInvalid(this);
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
        clearListeners();
        clients.clear();
        if (depthSubscription != null) {
            depthSubscription = null;
        }
    }

    public boolean isSlb() {
        return slb;
    }

    public boolean isIb() {
        return ib;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isResolved() {
        return resolved || conid > 0;
    }

    /** The details of this contract as the server described it. */
    public jfix.ContractDetails getContractDetails() {
        return new jfix.ContractDetails(this, getExchange(), isResolved());
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public boolean isLocal() {
        return local;
    }

    /** The short sale source type of the contract's locates (ShortSaleSlot.SOURCE_TYPE_*). */
    public int getSourceType() {
        return ShortSaleSlot.SOURCE_TYPE_0;
    }

    public boolean isCross() {
        return cross;
    }

    public boolean isVolatility() {
        return volatility;
    }

    public boolean isExecuted() {
        return executed;
    }

    public void showExecuted() {
        executed = true;
    }

    public boolean isIncluded() {
        return included;
    }

    public boolean isSellOrder() {
        return sellOrder;
    }

    public boolean isProxy() {
        return proxy;
    }

    public OrderContext getProxyInfo() {
        return proxyInfo != null ? proxyInfo : this;
    }

    public boolean isGreekEligible() {
        return greekEligible || positionType == PositionType2.OPTION || positionType == PositionType2.FUTURE_OPTION;
    }

    public boolean isSupported() {
        return supported;
    }

    public boolean isIbRateEligible() {
        return ibRateEligible;
    }

    public boolean hasShortSymbol() {
        return shortSymbol;
    }

    public boolean hasIslandBook() {
        return islandBook;
    }

    public boolean hasDescriptor() {
        return descriptor != null;
    }

    /** The id a contract without a plain conid (such as a combo) is known by. */
    public static class Descriptor {
        private final Object id;

        public Descriptor(Object id) {
            this.id = id;
        }

        public Object getId() {
            return id;
        }
    }

    private Descriptor descriptor;
    private final trader.olympiad.OlympiadConfig olympiadConfig = new trader.olympiad.OlympiadConfig(trader.olympiad.OlympiadMode.NONE);

    public Descriptor getDescriptor() {
        return descriptor;
    }

    public trader.olympiad.OlympiadConfig getOlympiadConfig() {
        return olympiadConfig;
    }

    public boolean hasActiveOrders() {
        return !activeOrders.isEmpty();
    }

    public void addActiveOrder(Object order) {
        activeOrders.add(order);
    }

    public void removeActiveOrder(Object order) {
        activeOrders.remove(order);
    }

    // ----------------------------------------------------------------- sizes and prices

    public int getLotSize() {
        return lotSize;
    }

    /** The round lot: the lot size orders are sized in. */
    public int getRoundLot() {
        return lotSize;
    }

    public void setLotSize(int lotSize) {
        this.lotSize = lotSize <= 0 ? 1 : lotSize;
    }

    /** Rounds a size down to whole lots; a size under one lot becomes one lot. */
    public int roundSize(int size) {
        if (size <= lotSize) {
            return lotSize;
        }
        return (size / lotSize) * lotSize;
    }

    public int getQuantity() {
        return quantity;
    }

    private final QuoteInfo quoteInfo = new QuoteInfo();

    /** The dealer quote of the contract, when it is quoted on request. */
    public QuoteInfo getQuoteInfo() {
        return quoteInfo;
    }

    private final QuoteSide bid = new QuoteSide();
    private final QuoteSide ask = new QuoteSide();

    /** The bid side of the dealer quote. */
    public QuoteSide getBid() {
        return bid;
    }

    /** The ask side of the dealer quote. */
    public QuoteSide getAsk() {
        return ask;
    }

    private BondSecurity security;
    private BondData bondData;
    private String replyTime = "";
    private boolean locked;

    /** The security record of the contract as a bond dealer quotes it. */
    public synchronized BondSecurity getSecurity() {
        if (security == null) {
            security = new BondSecurity(this);
        }
        return security;
    }

    /** The key the bond is known by in the bonds tables: its security record. */
    public BondSecurity getSecurityKey() {
        return getSecurity();
    }

    /** The CUSIP of the bond; the symbol when the security record has none. */
    public String getCusip() {
        String cusip = getSecurity().getCusip();
        return cusip.length() > 0 ? cusip : getSymbol();
    }

    /** When the dealer quote arrived (HH:mm:ss). */
    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime == null ? "" : replyTime;
    }

    /** The market data record of the bond. */
    public synchronized BondData getBond() {
        if (bondData == null) {
            bondData = new BondData(this);
        }
        return bondData;
    }

    public ContractDescriber getDescriber() {
        return ContractDescriber.INSTANCE;
    }

    /** True when compliance has locked the contract for trading. */
    public static boolean isLocked(OrderContext c) {
        return c != null && c.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public String getCandidateTif() {
        return candidateTif;
    }

    public int getDataLength() {
        return dataLength;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public ContractPricing getPricing() {
        return new ContractPricing(this);
    }

    /** How the contract's prices are quoted (a chart scales inverted prices on their own axis). */
    public ContractPricing getPriceInfo() {
        return getPricing();
    }

    public boolean hasMarketPrice() {
        return marketData.hasLastPrice() || marketData.hasMidPrice();
    }

    /** The last price, else the bid/ask midpoint. */
    public double getMarketPrice() {
        return marketData.hasLastPrice() ? marketData.getLastPrice() : marketData.getMidPrice();
    }

    public void setLastPrice(double price) {
        marketData.setLastPrice(price);
    }

    public void setLastSize(int size) {
        marketData.setLastSize(size);
    }

    public void setLastDate(int date) {
        marketData.setLastDate(date);
    }

    public void setMiscPrice(double price) {
        marketData.setMiscPrice(price);
    }

    /** The price format of the contract's tick: as many decimals as the minimum tick has. */
    public NumberFormat getPriceFormat() {
        if (priceFormat == null) {
            int decimals = 2;
            if (minTick > 0) {
                double tick = minTick;
                decimals = 0;
                while (tick > 0 && decimals < 8 && Math.abs(tick - Math.rint(tick)) > 1e-9) {
                    tick *= 10;
                    decimals++;
                }
            }
            StringBuilder pattern = new StringBuilder("#,##0");
            if (decimals > 0) {
                pattern.append('.');
                for (int i = 0; i < decimals; i++) {
                    pattern.append('0');
                }
            }
            priceFormat = new DecimalFormat(pattern.toString());
        }
        return priceFormat;
    }

    /** The price format, without grouping separators when asked. */
    public NumberFormat getPriceFormat(boolean grouping) {
        NumberFormat f = (NumberFormat) getPriceFormat().clone();
        f.setGroupingUsed(grouping);
        return f;
    }

    /** Orders prices by the contract's direction: ascending. */
    public Comparator getPriceComparator() {
        return PRICE_COMPARATOR;
    }

    private static final Comparator PRICE_COMPARATOR = new Comparator() {
        public int compare(Object a, Object b) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
    };

    // ----------------------------------------------------------------- rules, depth, marker

    public MarketRules getRules() {
        return marketRules != null ? marketRules : defaultMarketRules;
    }

    public MarketRules getMarketRules() {
        return getRules();
    }

    /** The price rules (increments, rounding) of the contract. */
    public MarketRules getPriceRules() {
        return getRules();
    }

    /** Rounds prices entered for the contract's orders. */
    public TickRounder getPriceRounder() {
        return getTickRounder();
    }

    /** The contract whose price axis a chart reads the order's prices on: this one. */
    public OrderContext getPriceScale() {
        return this;
    }

    public MarketRules getMarketRule() {
        return marketRules;
    }

    public MarketRules getDefaultMarketRule() {
        return defaultMarketRules;
    }

    public void setMarketRules(MarketRules rules) {
        this.marketRules = rules;
    }

    public double getMinTick() {
        return minTick;
    }

    public void setMinTick(double minTick) {
        this.minTick = minTick;
        this.priceFormat = null;
    }

    public void setDefaultMarketRules(MarketRules rules) {
        this.defaultMarketRules = rules;
    }

    public DeepRecordSubscription getDepthSubscription() {
        return depthSubscription;
    }

    public void setDepthSubscription(DeepRecordSubscription subscription) {
        this.depthSubscription = subscription;
    }

    /** The contract and exchange of this context, as its books are keyed. */
    public jfix.ConidExchangePair getConidPair() {
        return new jfix.ConidExchangePair(this);
    }

    public boolean hasDeepBook() {
        return depthSubscription != null;
    }

    public DeepRecordSubscription getDeepBook() {
        return depthSubscription;
    }

    /** The depth subscription of the contract this one stands for (its proxy or parent), if any. */
    public DeepRecordSubscription getLinkedDeepRecord() {
        if (proxyInfo != null && proxyInfo != this) {
            return proxyInfo.depthSubscription;
        }
        return parent != null ? parent.depthSubscription : null;
    }

    /** The file name prefix of this contract's market data record logs, e.g. "deep.IBM". */
    public String getRecordPrefix(jccp.MarketDataType type) {
        return type.name().toLowerCase() + "." + symbol.replace('/', '-');
    }

    /** The record the observers of this contract's market data register with. */
    public PriceRecord getRecord() {
        return record;
    }

    /** The price picked for the contract's next order (a click on a price); Double.MAX_VALUE when none. */
    @SuppressWarnings("deprecation")
    public static class PriceModel extends java.util.Observable {
        private double price = Double.MAX_VALUE;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
            setChanged();
            notifyObservers(Double.valueOf(price));
        }
    }

    private final PriceModel priceModel = new PriceModel();

    public PriceModel getPriceModel() {
        return priceModel;
    }

    public PriceMarker getPriceMarker() {
        return priceMarker;
    }

    public void setPriceMarker(PriceMarker priceMarker) {
        this.priceMarker = priceMarker;
    }

    // ----------------------------------------------------------------- listeners

    public void addClient(Object client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    public void removeClient(Object client) {
        clients.remove(client);
    }

    /** How the context's order window shows it. */
    public static class ViewConfig {
        private boolean tableView;

        public boolean isTableView() {
            return tableView;
        }

        public void setTableView(boolean tableView) {
            this.tableView = tableView;
        }
    }

    private final ViewConfig viewConfig = new ViewConfig();

    public ViewConfig getViewConfig() {
        return viewConfig;
    }

    /** The table of the context's order window: the context's own views. */
    public OrderContext getTable() {
        return this;
    }

    /** Redraws the context's views (its clients that are components) with the current colours. */
    public void refreshColors() {
        for (Object c : new ArrayList(clients)) {
            if (c instanceof java.awt.Component) {
                ((java.awt.Component) c).repaint();
            }
        }
    }

    /** Lays the context's views out again and redraws them. */
    public void rebuild() {
        for (Object c : new ArrayList(clients)) {
            if (c instanceof java.awt.Component) {
                ((java.awt.Component) c).revalidate();
                ((java.awt.Component) c).repaint();
            }
        }
    }

    public void printIbTypes() {
        System.out.println(describe(this) + " group=" + groupNumber + " tif=" + candidateTif + " ib=" + ib);
    }

    /** The contract's market data, through which prices are subscribed. */
    public MarketData getPriceFeed() {
        return getMarketData();
    }

    /** An order for a valid contract can be allocated across an advisor's accounts. */
    public boolean isAllocatable() {
        return isValid();
    }

    /** Clearing applies to a valid single contract of a security type (not to combos). */
    public boolean supportsClearing() {
        return isValid() && !isCombo() && getPositionType() != null && getPositionType().isEligible();
    }

    /** The last-price changes of the contract (against close and open). */
    public LastPxSet getLastPxSet() {
        return new LastPxSet(this);
    }

    // Quote listeners in priority order (lower first); equal priorities keep their order.
    private final List quoteListeners = new ArrayList();

    public void addQuoteListener(QuoteListener listener, int priority) {
        synchronized (quoteListeners) {
            removeQuoteListener(listener);
            int i = 0;
            while (i < quoteListeners.size() && ((Integer) ((Object[]) quoteListeners.get(i))[1]).intValue() <= priority) {
                i++;
            }
            quoteListeners.add(i, new Object[] { listener, Integer.valueOf(priority) });
        }
    }

    public void removeQuoteListener(QuoteListener listener) {
        synchronized (quoteListeners) {
            for (int i = quoteListeners.size() - 1; i >= 0; i--) {
                if (((Object[]) quoteListeners.get(i))[0] == listener) {
                    quoteListeners.remove(i);
                }
            }
        }
    }

    /** Tells the quote listeners that the contract's market data changed. */
    void fireQuote() {
        Object[] entries;
        synchronized (quoteListeners) {
            entries = quoteListeners.toArray();
        }
        QuoteData data = new QuoteData(getMarketData());
        for (int i = 0; i < entries.length; i++) {
            ((QuoteListener) ((Object[]) entries[i])[0]).onQuote(data);
        }
    }

    /** The contract id (as the id of the contract's questions and requests). */
    public int getId() {
        return getConId();
    }

    /** The text the contract is logged and listed under. */
    public String getLabel() {
        return getDisplayName();
    }

    // How sizes of the contract are shown (set from the user's size display choice) and the
    // screener data received for it.
    private feature.market.SizeDisplay sizeDisplay;
    private Object screenData;

    /** How sizes of the contract are shown; plain sizes until another display is set. */
    public feature.market.SizeDisplay getSizeDisplay() {
        if (sizeDisplay == null) {
            sizeDisplay = new feature.market.NormalDisplay(this);
        }
        return sizeDisplay;
    }

    public void setSizeDisplay(feature.market.SizeDisplay display) {
        this.sizeDisplay = display;
    }

    public Object getScreenData() {
        return screenData;
    }

    public void setScreenData(Object data) {
        this.screenData = data;
    }

    // The contract's tick model: the receiver of the values the tick tags decode.
    private TickModel tickModel;

    public synchronized MarketDataSink getSink() {
        if (tickModel == null) {
            tickModel = new TickModel(this);
        }
        return tickModel;
    }

    /** The margin values of the session's current account; null when there is none. */
    public MarginBucket getMarginBucket() {
        TradingClient client = TradingClient.getInstance();
        trader.cm.CompressedAccount account = client == null ? null : client.getAccountModel().getCurrentAccount();
        return account == null ? null : account.getMarginBucket();
    }

    /** A contract the server knows is traded under the user's trading permissions. */
    public boolean requiresPermission() {
        return isResolved();
    }

    /** Turns an order size into the units the contract's legs are described in. */
    public interface SizeConverter {
        double convert(double size);
    }

    /** Order sizes are kept in the contract's own units, so they convert as they are. */
    public SizeConverter getSizeConverter() {
        return size -> size;
    }

    /** How easily the contract can be sold short, as the inventory tick last gave it. */
    public static class Shortable {
        private volatile int code;

        public void update(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final Shortable shortable = new Shortable();

    public Shortable getShortable() {
        return shortable;
    }

    /** The receivers of a data stream of the contract (such as its greek portfolio VWAP). */
    public static class DataSubscribers {
        private final java.util.Set<torlerel.DataHandler> subscribers =
                new java.util.concurrent.CopyOnWriteArraySet<torlerel.DataHandler>();

        public java.util.Set<torlerel.DataHandler> getSubscribers() {
            return subscribers;
        }
    }

    private final DataSubscribers greekPortfolioVwap = new DataSubscribers();

    public DataSubscribers getGreekPortfolioVwap() {
        return greekPortfolioVwap;
    }

    /** The earlier auction prices and sizes of the contract, oldest first. */
    public static class AuctionHistory {
        private final List<Double> askPrices = new ArrayList<Double>();
        private final List<Double> bidPrices = new ArrayList<Double>();
        private final List<Integer> askSizes = new ArrayList<Integer>();
        private final List<Integer> bidSizes = new ArrayList<Integer>();

        public synchronized void addAskPrice(double price) {
            askPrices.add(Double.valueOf(price));
        }

        public synchronized void addBidPrice(double price) {
            bidPrices.add(Double.valueOf(price));
        }

        public synchronized void addAskSize(int size) {
            askSizes.add(Integer.valueOf(size));
        }

        public synchronized void addBidSize(int size) {
            bidSizes.add(Integer.valueOf(size));
        }
    }

    private final AuctionHistory auctionHistory = new AuctionHistory();

    public AuctionHistory getAuctionHistory() {
        return auctionHistory;
    }

    private jalrorio.strategy.Strategy strategy;

    /** The combo strategy this contract was built from; null for a plain contract. */
    public jalrorio.strategy.Strategy getStrategy() {
        return strategy;
    }

    public void setStrategy(jalrorio.strategy.Strategy strategy) {
        this.strategy = strategy;
    }

    private torlerel.TickSubscriptions tickSubscriptions;

    /** The generic-tick subscriptions of the contract. */
    public synchronized torlerel.TickSubscriptions getSubscriptions() {
        if (tickSubscriptions == null) {
            tickSubscriptions = new torlerel.TickSubscriptions(this);
        }
        return tickSubscriptions;
    }

    /** The named generic-tick subscriptions of the contract (such as its betas). */
    public static class NamedSubscriptions {
        private final java.util.Set<torlerel.NamedTorleRelSubscription> subscriptions =
                new java.util.concurrent.CopyOnWriteArraySet<torlerel.NamedTorleRelSubscription>();

        public java.util.Set<torlerel.NamedTorleRelSubscription> getSubscriptions() {
            return subscriptions;
        }
    }

    private final NamedSubscriptions namedSubscriptions = new NamedSubscriptions();

    public NamedSubscriptions getSubscriptionRegistry() {
        return namedSubscriptions;
    }

    /** The contract's values on the account: its mark price, and whether mark prices are allowed without a data entitlement. */
    public static class AccountData {
        private volatile double markPrice = Double.MAX_VALUE;
        private final AccountSettings settings = new AccountSettings();
        private volatile boolean restricted;

        /** A restricted account gets no market data warnings. */
        public boolean isRestricted() {
            return restricted;
        }

        public void setRestricted(boolean restricted) {
            this.restricted = restricted;
        }

        public double getMarkPrice() {
            return markPrice;
        }

        public void setMarkPrice(double markPrice) {
            this.markPrice = markPrice;
        }

        public AccountSettings getSettings() {
            return settings;
        }
    }

    public static class AccountSettings {
        private volatile boolean allowed;

        public boolean isAllowed() {
            return allowed;
        }

        public void setAllowed(boolean allowed) {
            this.allowed = allowed;
        }
    }

    private final AccountData accountData = new AccountData();

    /**
     * The size an amount of money buys (side '1', at the ask) or sells (at the bid), in whole
     * lots; 0 without a price.
     */
    public int calculateSize(char side, double amount) {
        double price = side == '1' ? getQuote().getAsk() : getQuote().getBid();
        if (price <= 0 || price == Double.MAX_VALUE) {
            return 0;
        }
        int lot = Math.max(1, getLotSize());
        return (int) (amount / price / lot) * lot;
    }

    public AccountData getAccount() {
        return accountData;
    }
}
