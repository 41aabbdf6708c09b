package jalrorio.data;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jclient.ComboRequest;
import jclient.ContextRequest;
import jclient.RequestContext;
import jclient.SecDefRequestProcessor;
import jclient.TableLocation;
import jclient.TradingClient;

import jalrorio.ComboDataJob;
import jalrorio.ConidExchangeComboKey;
import jalrorio.proxy.LegsProxy;

import jfix.ComboDefinition;
import jfix.ComboTypes;
import jfix.SecDefKey;

import jutils.Log;

import trader.common.data.DataCallback;
import trader.common.data.DataList;

/**
 * manages combo order requests and cached combo lookup data
 * 
 * 
 */
public class ComboManager {
    /**
     * Used in cache keys when no exchange is given, so null and blank exchanges share one entry.
     */
    private static final String WILDCARD = "*";

    /**
     * order used to sort symbols
     */
    private static final Comparator SYMBOL_ORDER = new SymbolOrderComparator();

    private final TradingClient client;
    private SecDefRequestProcessor getRequestor() {
        return client.getSecDefProcessor();
    }

    /**
     * lookup data lists keyed by symbol:exchange
     */
    private final Map cache = new Hashtable();

    public ComboManager(TradingClient client) {
        this.client = client;
    }

    /** The combo data of the session: kept by the manager itself. */
    public ComboManager getComboData() {
        return this;
    }

    /** A new, empty table of combos and their leg rows. */
    public jclient.ComboTable newTable() {
        return new jclient.ComboTable();
    }

    /**
     * place order for given definition
     * 
     * @param key
     * @param callback
     */
    public void placeOrder(ConidExchangeComboKey key, DataCallback callback) {
        placeOrderChecked(key, false, callback);
    }

    /**
     * place order for given definition
     * 
     * @param key
     * @param recalcPrices
     *            flag passed to the proxy callback
     * @param callback
     */
    public void placeOrderChecked(ConidExchangeComboKey key, boolean recalcPrices, DataCallback callback) {
        // immediate place
        if (key != null && ComboTypes.isImmediate(key.getComboType())) {
            // Immediate combo types are built at once from the key's own fields, with no secdef
            // round trip.
            new ComboDataJob(new ComboOrderCallback(callback), new ComboDefinition(
                            key.getComboKeyStr(), key.isScaled(), key.getCash(), key.getProfit(), key
                            .getUnderlyingSpxPrice(), key.getFactor()), null, client, key.getComboTypeId(),
                            key.getUnderlyingInfo()).run();
            return;
        }
        // request based place

        ConditionalComboCallbackAdapter combo = new ConditionalComboCallbackAdapter(this, callback, recalcPrices);
        // Other types wait for a secdef reply; the adapter hands recalcPrices to the proxy through
        // isFlagged.
        getRequestor().requestPairSecDefDirect(key, "Combo", new ComboRequest(combo, key));
    }

    /**
     * place order at the given location with leg definitions from loc
     * 
     * @param loc
     */
    public void placeLegOrders(ConidExchangeComboKey key, Vector loc) {
        // Only the first location in loc is used for the direct build, and an empty vector throws
        // there.
        if ((mode != 0 || key != null) && ComboTypes.isImmediate(key.getComboType())) {
            // build directly
            new ComboDataJob(new LocatedComboCallback((TableLocation) loc.get(0), client),
                            new ComboDefinition(key.getComboKeyStr(), key.isScaled(), key.getCash(), key
                                            .getProfit(), key.getUnderlyingSpxPrice(), key.getFactor()), null,
                            client, key.getComboTypeId(), key.getUnderlyingInfo()).run();
            if (mode == 0) {
                return;
            }
        }

        // The full location vector goes to LegsProxy for the request-based path.
        getRequestor().requestPairSecDefDirect(key, "Combo2", new ComboRequest(new LegsProxy(loc), key));
    }

    /**
     * load lookup data for symbol in default exchange
     * 
     * @param symbol
     * @param callback
     */
    public void loadData(String symbol, RequestContext ctx, ComboDataListener callback) {
        loadDataWithExchange(symbol, null, ctx, callback);
    }

    /**
     * load lookup data for symbol in given exchange
     * 
     * @param symbol
     * @param callback
     */
    public void loadDataWithExchange(String symbol, String exchange, RequestContext ctx, ComboDataListener callback) {
        // A hit answers synchronously on the caller's thread. A miss is answered later by
        // ComboDataCallback, which also fills the cache. Two loads for one key before the first
        // reply both send a request, and the later reply overwrites the entry.
        DataList entry = (DataList) cache.get(cacheKey(symbol, exchange));
        if (mode == 0) {
            if (entry != null) {
                // entry found in cache
                callback.onData(symbol, entry);
                return;
            }

            // data not found in cache, fire secdef request
            getRequestor().requestAsyncSecDef(SecDefKey.of(symbol, exchange),
                            new ContextRequest(ctx, new ComboDataCallback(this, symbol, exchange, callback)));
        }
    }

    /**
     * cache key for symbol and exchange, a blank exchange maps to the wildcard
     */
    private Object cacheKey(String symbol, String exchange) {
        // An exchange that Log.isPresent rejects becomes "*". For example, ("ES", null) gives
        // "ES:*" and ("ES", "GLOBEX") gives "ES:GLOBEX".
        if (mode == 0) {
            // use wildcard for blank exchange
            if (!Log.isPresent(exchange)) {
                exchange = WILDCARD;
            }
        }
        // symbol must not be null, since concat is called on it.
        return symbol.concat(":").concat(exchange);
    }

    /**
     * Lets ComboDataCallback write results under exactly the key format that lookups use.
     */
    static Object cacheKeyOf(ComboManager manager, String symbol, String exchange) {
        return manager.cacheKey(symbol, exchange);
    }

    /**
     * Returns the live map, not a copy. Hashtable locks each call but not check-then-put
     * sequences.
     */
    static Map getCache(ComboManager manager) {
        return manager.cache;
    }

    static Comparator getSymbolOrder() {
        return SYMBOL_ORDER;
    }

    public static int mode;
}
