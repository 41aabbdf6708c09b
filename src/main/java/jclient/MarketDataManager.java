package jclient;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The market data subscriptions of the session: the contracts subscribed, and the level 1 and
 * level 2 (by venue) subscriptions of the external data feed, grouped.
 */
public class MarketDataManager {
    private final Set<Integer> subscribed = Collections.synchronizedSet(new LinkedHashSet<Integer>());
    private final Subscriptions esignal = new Subscriptions();
    private final Map<String, Set<String>> symbols = new LinkedHashMap<String, Set<String>>();

    public boolean isSubscribed(Contract2 contract) {
        return contract != null && subscribed.contains(Integer.valueOf(contract.getConid()));
    }

    /** Subscribes the contract's top-of-book data: the server is asked for it when it is new. */
    public void subscribe(Contract2 contract) {
        if (contract != null && subscribed.add(Integer.valueOf(contract.getConid()))) {
            service.subscribe(topRequest(contract));
        }
    }

    private final MarketDataService service = new MarketDataService();

    private static RequestBatch topRequest(Contract2 c) {
        return new RequestBatch(new RecordRequest(c instanceof OrderContext ? (OrderContext) c : null,
                jccp.MarketDataType.TOP, c.getExchange(), c.getConid(), c.getSecType(),
                c instanceof OrderContext ? ((OrderContext) c).getDescriptor() : null, c.getPrimaryExchange(),
                c.getCurrency(), c.getSymbol(), false));
    }

    /**
     * A top-of-book snapshot from the server (35=W): the contract of its id (48) takes the bid
     * (132, size 134), ask (133, size 135), last (31) and prior close (140), or a generic tick
     * (6008, 6010), or depth rows (6011) for its depth book; the page rows showing it subscribe the
     * ticks of their columns and are redrawn.
     */
    public void onSnapshot(jfix.FixMessage m) {
        OrderContext c = TradingClient.getInstance().getContractCache().getContract(m.getInt(48));
        if (c == null) {
            return;
        }
        if (m.has(6011)) {
            // depth of book rows (6011, a record line "conid|DEEP|op,side,position,mm,price,size;...")
            // for the depth book of the exchange they were asked of (207)
            jccp.DeepData rows = jclient.record.RecordWriter.parseDeepData(m.get(6011), c.getMinTick());
            DeepRecordSubscription book = depthBooks.get(m.get(48) + "@" + m.get(207));
            if (book != null) {
                rows.setContract(book.getContract());
                book.onDeepData(rows);
            } else {
                publish(rows);
            }
            return;
        }
        MarketData data = c.getMarketData();
        if (m.has(132)) {
            data.setBid(m.getDouble(132), m.getInt(134));
        }
        if (m.has(133)) {
            data.setAsk(m.getDouble(133), m.getInt(135));
        }
        if (m.has(31)) {
            data.setLastPrice(m.getDouble(31));
        }
        if (m.has(140)) {
            data.setPriorClose(m.getDouble(140));
        }
        if (m.has(6008) && m.has(6010)) {
            // a generic tick (type 6008, payload base64 in 6010) for the contract's tick subscriptions
            c.getSubscriptions().onTick(m.getInt(6008), java.util.Base64.getDecoder().decode(m.get(6010)));
        }
        showOnPages(c);
    }

    /** The page rows showing the contract subscribe the ticks of their columns and are redrawn. */
    private static void showOnPages(OrderContext c) {
        PageList pages = TradingClient.getInstance().getPages();
        for (int p = 0; p < pages.size(); p++) {
            TablePageModel page = pages.get(p);
            for (int r = 0; r < page.getRowCount(); r++) {
                if (page.getRow(r).getContext() == c) {
                    jcolumn.TickerColumns.subscribeTicks(page.getLayout(), c, page);
                    page.rowChanged(page.getRow(r));
                }
            }
        }
    }

    /** The depth books asked of the server, by "conid@exchange" of their request. */
    private final Map<String, DeepRecordSubscription> depthBooks = new java.util.concurrent.ConcurrentHashMap<String, DeepRecordSubscription>();

    /** A depth book was subscribed at (or dropped from) the exchange: its rows go to it. */
    public void onDepthRequest(DeepRecordSubscription book, String exchange, boolean subscribe) {
        if (subscribe) {
            depthBooks.put(book.getContract().getConid() + "@" + exchange, book);
        } else {
            depthBooks.remove(book.getContract().getConid() + "@" + exchange, book);
        }
    }

    /** Subscribes a symbol's market data (e.g. a leg of a cross order) for an owner. */
    public void subscribe(String symbol, String underlying, String owner, SubscriptionKind kind) {
        synchronized (symbols) {
            Set<String> set = symbols.get(owner + "/" + kind);
            if (set == null) {
                set = new LinkedHashSet<String>();
                symbols.put(owner + "/" + kind, set);
            }
            set.add(underlying != null ? underlying : symbol);
        }
    }

    /** The contracts and symbols subscribed. */
    public int getSubscriptionCount() {
        int n = subscribed.size();
        synchronized (symbols) {
            for (Set<String> set : symbols.values()) {
                n += set.size();
            }
        }
        return n;
    }

    /** Subscribes the contract's quote feed while it has observers or price listeners, else drops it. */
    public void update(Contract2 contract) {
        if (contract.getListeners().isEmpty() && contract.registry().getObserverList().size() == 0) {
            unsubscribe(contract);
        } else {
            subscribe(contract);
        }
    }

    /** Asks again for the quote feed of a subscribed contract. */
    public void refresh(Contract2 contract) {
        if (isSubscribed(contract)) {
            unsubscribe(contract);
            subscribe(contract);
        }
    }

    /**
     * Market data made on this side (a simulator's): top values (price values; a negative price
     * clears its side) go to the known contract of its id and the page rows showing it, depth to
     * its depth subscription, as a message of the server would.
     */
    public void publish(jccp.DeepData data) {
        OrderContext contract = TradingClient.getInstance().getContractCache().getContract(data.getConid());
        if (contract == null) {
            return;
        }
        if (data.getContract() == null) {
            data.setContract(contract);
        }
        if (data.getType() == jccp.MarketDataType.TOP) {
            MarketData top = contract.getMarketData();
            if (data.getBid() != null || data.getBidSize() != null) {
                top.setBid(data.getBid() == null ? top.bid() : data.getBid().getValue() < 0 ? Double.MAX_VALUE : data.getBid().getValue(),
                        data.getBidSize() == null ? top.bidSize() : data.getBidSize().getValue());
            }
            if (data.getAsk() != null || data.getAskSize() != null) {
                top.setAsk(data.getAsk() == null ? top.ask() : data.getAsk().getValue() < 0 ? Double.MAX_VALUE : data.getAsk().getValue(),
                        data.getAskSize() == null ? top.askSize() : data.getAskSize().getValue());
            }
            showOnPages(contract);
        }
        DeepRecordSubscription depth = contract.getDepthSubscription();
        if (depth != null) {
            depth.onDeepData(data);
        }
    }

    /** Drops every subscription and asks for it again, as after a lost market data connection. */
    public void simulateDisconnect() {
        Integer[] conids;
        synchronized (subscribed) {
            conids = subscribed.toArray(new Integer[subscribed.size()]);
            subscribed.clear();
        }
        for (Integer conid : conids) {
            OrderContext c = contractOf(conid);
            if (c != null) {
                service.unsubscribe(topRequest(c));
            }
        }
        jutils.Log.warn("Simulating market data disconnect: " + conids.length + " subscriptions dropped");
        for (Integer conid : conids) {
            OrderContext c = contractOf(conid);
            if (subscribed.add(conid) && c != null) {
                service.subscribe(topRequest(c));
            }
        }
    }

    private static OrderContext contractOf(Integer conid) {
        return TradingClient.getInstance().getContractCache().getContract(conid.intValue());
    }

    public void unsubscribe(Contract2 contract) {
        if (contract != null && subscribed.remove(Integer.valueOf(contract.getConid()))) {
            service.unsubscribe(topRequest(contract));
        }
    }

    /**
     * Drops the subscriptions of contracts no page shows any more (run by MarketDataCleaner).
     *
     * @param requestAlgorithms whether the check was asked for together with the algorithms
     * @return the number of subscriptions dropped
     */
    public int checkSubscriptions(boolean requestAlgorithms) {
        if (TradingClient.getInstance() == null) {
            return 0;
        }
        Set<Integer> shown = new java.util.HashSet<Integer>();
        PageList pages = TradingClient.getInstance().getPages();
        for (int p = 0; pages != null && p < pages.size(); p++) {
            TablePageModel page = pages.get(p);
            for (int r = 0; r < page.getRowCount(); r++) {
                OrderContext c = page.getRow(r).getContext();
                if (c != null) {
                    shown.add(Integer.valueOf(c.getConid()));
                }
            }
        }
        int dropped = 0;
        synchronized (subscribed) {
            for (java.util.Iterator<Integer> it = subscribed.iterator(); it.hasNext();) {
                Integer conid = it.next();
                if (!shown.contains(conid)) {
                    it.remove();
                    OrderContext c = contractOf(conid);
                    if (c != null) {
                        service.unsubscribe(topRequest(c));
                    }
                    dropped++;
                }
            }
        }
        return dropped;
    }

    public Subscriptions getEsignalSubscriptions() {
        return esignal;
    }

    /** Symbols subscribed by group, for level 1, and by venue and group, for level 2. */
    public static class Subscriptions {
        private final Map<String, Collection<String>> level1 = new LinkedHashMap<String, Collection<String>>();
        private final Map<Object, Map<String, Collection<String>>> level2 = new LinkedHashMap<Object, Map<String, Collection<String>>>();

        public synchronized Map<String, Collection<String>> getLevel1Subscriptions() {
            return new LinkedHashMap<String, Collection<String>>(level1);
        }

        public synchronized Map<String, Collection<String>> getLevel2Subscriptions(Object venue) {
            Map<String, Collection<String>> m = level2.get(venue);
            return m == null ? new LinkedHashMap<String, Collection<String>>() : new LinkedHashMap<String, Collection<String>>(m);
        }

        public synchronized void addLevel1(String group, String symbol) {
            Collection<String> c = level1.get(group);
            if (c == null) {
                c = new LinkedHashSet<String>();
                level1.put(group, c);
            }
            c.add(symbol);
        }

        public synchronized void addLevel2(Object venue, String group, String symbol) {
            Map<String, Collection<String>> m = level2.get(venue);
            if (m == null) {
                m = new LinkedHashMap<String, Collection<String>>();
                level2.put(venue, m);
            }
            Collection<String> c = m.get(group);
            if (c == null) {
                c = new LinkedHashSet<String>();
                m.put(group, c);
            }
            c.add(symbol);
        }
    }
}
