package jclient;

import java.util.ArrayList;
import java.util.List;

import jclient.record.Quote;
import jfix.PositionType2;

/**
 * <h3>Description:</h3>
 * The record of one contract as the server describes it: its id, symbol, type, exchange,
 * currency and the terms of a derivative, with its current quote.  {@link OrderContext} is the
 * full trading context built on it; every context is also a Contract2. Rows showing the contract
 * join it as their container (RowContext).
 */
public class Contract2 extends RowContext implements TradedContract {
    protected int conid;
    protected String symbol = "";
    protected String localSymbol = "";
    protected String description = "";
    protected PositionType2 positionType;
    protected String exchange = "";
    protected String primaryExchange = "";
    protected String currency = "";
    protected int currencyId;
    protected String expiry = "";
    protected double strike;
    protected char right = ' ';
    protected double multiplier = 1.0;
    /** The price increment; 0 while the market rules are not known. */
    protected double minTick;
    protected int newsId;
    protected int positionSize;
    protected boolean offline;
    protected boolean thirdParty;
    protected boolean active;
    protected boolean auctionExchange;
    protected boolean auctionSupported;
    /** How the contract's market data fields are formatted; null: the plain format. */
    protected jalrorio.FieldFormat format;
    protected int length;
    protected int defaultLength;
    protected final Quote quote = new jclient.record.TopQuote();
    protected final MarketData marketData = new MarketData(this);
    private final List listeners = new ArrayList();
    private final PriceRegistry registry = new PriceRegistry(this);
    private final GenericTicks genericTicks = new GenericTicks();
    private feature.company.ratios.RatioSet ratios;

    public Contract2() {
    }

    /** The services of the contract's rows; their subscription hub carries this contract's market data. */
    @Override
    public Services getServices() {
        Services s = super.getServices();
        synchronized (s) {
            if (ia.margin.SubscriptionHub.isDefault(s.getSubscriptionHub()) && conid > 0) {
                s.setSubscriptionHub(new ia.margin.SubscriptionHub(new ContractHandle(conid)));
            }
        }
        return s;
    }

    public Contract2(int conid, String symbol, PositionType2 type, String exchange, String currency) {
        this.conid = conid;
        this.symbol = symbol == null ? "" : symbol;
        this.positionType = type;
        this.exchange = exchange == null ? "" : exchange;
        this.currency = currency == null ? "" : currency;
    }

    /** A contract with only its symbol known, as typed by the user before the lookup answers. */
    public Contract2(String symbol) {
        this.symbol = symbol == null ? "" : symbol.trim().toUpperCase();
    }

    /** True for null and for a record that names no contract (no id and no symbol). */
    public static boolean isEmpty(Contract2 c) {
        return c == null || (c.conid == 0 && c.symbol.length() == 0);
    }

    /** True for null and for a record without a valid server id. */
    public static boolean isInvalid(Contract2 c) {
        return c == null || c.conid <= 0;
    }

    /** True for a combination (bag) of several legs. */
    public static boolean isComposite(Contract2 c) {
        return c != null && c.positionType == PositionType2.COMBO;
    }

    /** The extra columns a histogram query asks for this contract; a single contract has none. */
    public String getComboColumns() {
        return null;
    }

    public static boolean hasTicks(Contract2 c) {
        return c != null && c.quote.hasTicks();
    }

    /** A short text for logs: symbol, type, exchange and id. */
    public static String describe(Contract2 c) {
        if (c == null) {
            return "null";
        }
        return c.symbol + " " + c.positionType + " " + c.exchange + " (" + c.conid + ")";
    }

    public int getConid() {
        return conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    public int getContractId() {
        return conid;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getSymbol() {
        return symbol;
    }

    public String symbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol == null ? "" : symbol;
    }

    public String getLocalSymbol() {
        return localSymbol.length() > 0 ? localSymbol : symbol;
    }

    public void setLocalSymbol(String localSymbol) {
        this.localSymbol = localSymbol == null ? "" : localSymbol;
    }

    public String getDescription() {
        return description.length() > 0 ? description : symbol;
    }

    public String description() {
        return getDescription();
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    /** The description followed, when asked, by the terms of a derivative. */
    public String details(boolean full) {
        StringBuilder sb = new StringBuilder(getDescription());
        if (full && isDerivative()) {
            sb.append(' ').append(expiry);
            if (strike != 0) {
                sb.append(' ').append(strike).append(' ').append(right);
            }
        }
        return sb.toString();
    }

    public String format(boolean full) {
        return details(full) + (exchange.length() > 0 ? " @" + exchange : "");
    }

    public PositionType2 getPositionType() {
        return positionType;
    }

    public PositionType2 positionType() {
        return positionType;
    }

    public PositionType2 getType() {
        return positionType;
    }

    public PositionType2 getSecType() {
        return positionType;
    }

    public void setPositionType(PositionType2 positionType) {
        this.positionType = positionType;
    }

    public boolean isDerivative() {
        return positionType == PositionType2.OPTION || positionType == PositionType2.FUTURE
            || positionType == PositionType2.WARRANT || positionType == PositionType2.FUTURE_OPTION;
    }

    private final feature.market.MarketModel marketModel = () -> belvalio.DisplayType.NORMAL;

    /** How the contract's market data is shown: as prices. */
    public feature.market.MarketModel getMarketModel() {
        return marketModel;
    }

    /** Listed under one category of its company only (a derivative), so matching also needs the category. */
    public boolean isCategorySpecific() {
        return isDerivative();
    }

    public String getExchange() {
        return exchange;
    }

    public String exchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange == null ? "" : exchange;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public void setPrimaryExchange(String primaryExchange) {
        this.primaryExchange = primaryExchange == null ? "" : primaryExchange;
    }

    /** Routed by the server's smart router rather than to one exchange. */
    public boolean isSmartRouted() {
        return "SMART".equalsIgnoreCase(exchange) || "BEST".equalsIgnoreCase(exchange);
    }

    public boolean isAuctionExchange() {
        return auctionExchange;
    }

    public boolean supportsAuction() {
        return auctionSupported;
    }

    public String getCurrency() {
        return currency;
    }

    public String currency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency == null ? "" : currency;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry == null ? "" : expiry;
    }

    public double getStrike() {
        return strike;
    }

    public void setStrike(double strike) {
        this.strike = strike;
    }

    public char getRight() {
        return right;
    }

    public void setRight(char right) {
        this.right = right;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public double multiplier() {
        return multiplier;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier <= 0 ? 1.0 : multiplier;
    }

    public int getPositionSize() {
        return positionSize;
    }

    public void setPositionSize(int positionSize) {
        this.positionSize = positionSize;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isThirdParty() {
        return thirdParty;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public jalrorio.FieldFormat getFormat() {
        return format;
    }

    public void setField(jalrorio.FieldFormat format) {
        this.format = format;
    }

    public int getLength() {
        return length;
    }

    public int getDefaultLength() {
        return defaultLength;
    }

    /** Rounds prices to the contract's price increment. */
    public TickRounder getTickRounder() {
        return new TickRounder(minTick);
    }

    /** Rounds a price to the nearest multiple of the increment (unchanged while the increment is 0). */
    public static class TickRounder {
        private final double tick;

        public TickRounder(double tick) {
            this.tick = tick;
        }

        public double round(double price) {
            if (tick <= 0 || price == Double.MAX_VALUE) {
                return price;
            }
            return Math.round(price / tick) * tick;
        }

        /** Rounds to the rules' increment at the price when rules are given, else to the tick. */
        public double round(double price, jmarketrules.MarketRules rules) {
            return rules == null || price == Double.MAX_VALUE ? round(price) : rules.roundToTick(price);
        }
    }

    public Quote getQuote() {
        return quote;
    }

    public MarketData getMarketData() {
        return marketData;
    }

    public MarketData marketData() {
        return marketData;
    }

    /** The day's figures of the contract: its position and day's market data. */
    public ContractSummary info() {
        return new ContractSummary(this);
    }

    /** The order of the session placed last on this contract, or null. */
    public FixOrder lastOrder() {
        FixOrder last = null;
        for (FixOrder o : TradingClient.getInstance().getOrderManager().getAllOrders()) {
            if (o.getContext() != null && o.getContext().getConid() == getConid()
                    && (last == null || o.getOrderId() > last.getOrderId())) {
                last = o;
            }
        }
        return last;
    }

    /** The market rules (price increments) of the contract. */
    public jmarketrules.MarketRules tradingRules() {
        return this instanceof OrderContext ? ((OrderContext) this).getRules() : jmarketrules.MarketRules.DEFAULT;
    }

    /** The depth of book subscription of the contract (an unsubscribed one while no book is open). */
    public DeepRecordSubscription deepBook() {
        if (!(this instanceof OrderContext)) {
            return null;
        }
        DeepRecordSubscription s = ((OrderContext) this).getDepthSubscription();
        return s != null ? s : new DeepRecordSubscription((OrderContext) this);
    }

    /** The saved copy of the top market data (filled by whoever takes the snapshot). */
    public QuoteSnapshot snapshot() {
        return snapshot;
    }

    private final QuoteSnapshot snapshot = new QuoteSnapshot();

    public synchronized void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** A listener of the parts of the contract the mask names; it is told of every change. */
    public void addListener(Object listener, int mask) {
        addListener(listener);
    }

    public synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public synchronized List getListeners() {
        return new ArrayList(listeners);
    }

    /** The record told of each new last price. */
    public PriceRegistry registry() {
        return registry;
    }

    public GenericTicks genericTicks() {
        return genericTicks;
    }

    /** How many generic tick subscriptions the quote feed has. */
    public int feedSize() {
        return genericTicks.size();
    }

    /** The contract as the holder of its fundamental ratios. */
    public Contract2 fundamentals() {
        return this;
    }

    public void setRatios(feature.company.ratios.RatioSet ratios) {
        this.ratios = ratios;
    }

    public feature.company.ratios.RatioSet getRatios() {
        return ratios;
    }

    /** The contract quotes its own fundamentals: the handler gets it at once. */
    public void addHandler(trader.common.data.FieldCallback handler) {
        handler.onContract(this);
    }

    /** An observer keeps the quote feed subscribed while attached (see MarketDataManager.update). */
    public void addObserver(FeedObserver observer) {
        addListener(observer);
    }

    public void removeObserver(FeedObserver observer) {
        removeListener(observer);
    }

    private final ContractLoader loader = new ContractLoader();
    private final ContractPanel panel = new ContractPanel();
    private feature.clearing.ClearingMode clearingMode = feature.clearing.ClearingMode.DEFAULT;

    /** The callbacks waiting for this contract's details. */
    public ContractLoader getLoader() {
        return loader;
    }

    /** The views showing this contract. */
    public ContractPanel getPanel() {
        return panel;
    }

    static void setClearingModeOf(Contract2 contract, feature.clearing.ClearingMode mode) {
        contract.clearingMode = mode;
    }

    public feature.clearing.ClearingMode getClearingMode() {
        return clearingMode;
    }

    protected synchronized void clearListeners() {
        listeners.clear();
    }

    private ContractLayoutManager layoutManager;
    /** Whether the contract's rows keep a layout of their own, applied even when not automatic. */
    private boolean layoutEnabled;

    public boolean isLayoutEnabled() {
        return layoutEnabled;
    }

    public synchronized ContractLayoutManager getLayoutManager() {
        if (layoutManager == null) layoutManager = new ContractLayoutManager();
        return layoutManager;
    }

    /** The key a row or a map of contracts uses: the id once known, else the symbol and exchange. */
    public Object getKey() {
        return conid > 0 ? (Object) Integer.valueOf(conid) : symbol + "@" + exchange;
    }

    /** Securities-lending flavours of a contract (borrow, lend, short sale, loan), from its type code. */
    protected String lendingType = "";

    public boolean isBorrow() {
        return "BORROW".equals(lendingType);
    }

    public boolean isLend() {
        return "LEND".equals(lendingType);
    }

    public boolean isShortSale() {
        return "SHORT".equals(lendingType);
    }

    public boolean isLoan() {
        return "LOAN".equals(lendingType);
    }

    public void setLendingType(String lendingType) {
        this.lendingType = lendingType == null ? "" : lendingType;
    }

    public boolean supportsShortable() {
        return positionType == PositionType2.STOCK;
    }

    public boolean isOption() {
        return positionType == PositionType2.OPTION || positionType == PositionType2.FUTURE_OPTION;
    }

    public boolean isBag() {
        return positionType == PositionType2.COMBO;
    }

    public boolean hasFaceValue() {
        return positionType == PositionType2.BOND || positionType == PositionType2.BILL;
    }

    /** A contract built by the client from others (a combination without a server id). */
    public boolean isSynthetic() {
        return isBag() && conid <= 0;
    }

    public boolean isPortfolio() {
        return positionSize != 0;
    }

    public boolean hasCompanyEvents() {
        return positionType == PositionType2.STOCK && marketData.getCompanyCalendar() != null;
    }

    /** The security type the news of the contract are asked under. */
    public PositionType2 getNewsType() {
        return positionType;
    }

    public PositionType2 getFieldPositionType() {
        return positionType;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Contract2)) {
            return false;
        }
        return getKey().equals(((Contract2) o).getKey());
    }

    public int hashCode() {
        return getKey().hashCode();
    }

    public String toString() {
        return describe(this);
    }
}
