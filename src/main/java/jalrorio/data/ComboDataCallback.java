/*
 * Turns a secdef response for one symbol into lookup data lists, caches them in the owning manager
 * under its symbol:exchange keys, and passes the result to the listener. With mode 0, an empty
 * response yields an empty list, a requested exchange yields sorted unique symbols paired with it,
 * and a blank exchange groups symbols by their own exchanges, caching each exchange's list
 * separately.
 */
package jalrorio.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.RequestContext;
import jclient.ResponseProcessor;
import jclient.TradingClient;

import elrelin.SecDef;
import elrelin.SecDefList;
import elrelin.SecDefResponse;

import jutils.GlobalFlags;
import jutils.Log;

import trader.common.data.DataEntry;
import trader.common.data.DataList;

/**
 * callback for combo responses on secdef request
 * 
 * 
 */
class ComboDataCallback implements ResponseProcessor {

    private final String symbol;

    private final String exchange;

    private final ComboDataListener callback;

    /**
     * @param callback
     */
    public ComboDataCallback(ComboManager manager, String symbol, String exchange, ComboDataListener callback) {
        this.owner = manager;
        this.symbol = symbol;
        this.exchange = exchange;
        this.callback = callback;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jclient.ResponseProcessor#process(elrelin.SecDefResponse,
     *      jclient.TradingClient, jclient.RequestContext)
     */
    public void process(SecDefResponse response, TradingClient client, RequestContext ctx) {
        // The static mode is read once so every branch below sees the same value.
        int mode = ComboManager.mode;
        int size = response.getSecDefs().size();
        // get symbols
        DataList entry;
        if (mode == 0) {
            if (size == 0) {
                // no results, cache an empty list
                entry = new DataList();
                if (mode == 0) {
                    ComboManager.getCache(owner).put(ComboManager.cacheKeyOf(owner, symbol, exchange), entry);
                    callback.onData(symbol, entry);
                    return;
                }
                GlobalFlags.flag = !GlobalFlags.flag;
            }
            // From here size no longer counts secdefs: it is 1 when an exchange was requested and
            // 0 when it is blank, choosing the sorted or grouped form.
            size = Log.isPresent(exchange) ? 1 : 0;
        }
        if (size != 0) {
            // use provided exchange in sorted symbol list
            entry = sortedSymbols(response.getSecDefs());
        }
        else {
            // group by exchange
            entry = groupedByExchange(response.getSecDefs());
        }
        // The entry is cached before the listener runs, so a lookup for the same symbol and
        // exchange made from inside onData is answered from the cache.
        ComboManager.getCache(owner).put(ComboManager.cacheKeyOf(owner, symbol, exchange), entry);
        callback.onData(symbol, entry);
    }

    /**
     * @param secDefs
     * @return
     */
    private DataList sortedSymbols(SecDefList secDefs) {
        int mode = ComboManager.mode;
        DataList group = new DataList();
        // remove duplicates
        Set set = new HashSet();
        for (Iterator it = secDefs.iterator(); it.hasNext();) {
            SecDef secDef = (SecDef) it.next();
            if (mode != 0) {
                break;
            }
            set.add(secDef.getSymbol());
        }
        // sort symbols
        String[] symbols = (String[]) set.toArray(new String[set.size()]);
        Arrays.sort(symbols, ComboManager.getSymbolOrder());
        // construct data collection
        for (int j = 0; j < symbols.length; j++) {
            if (mode != 0) {
                break;
            }
            // one entry per symbol with the requested exchange
            group.add(new DataEntry(symbols[j], exchange));
        }
        return group;
    }

    /**
     * @param secDefs
     */
    private DataList groupedByExchange(SecDefList secDefs) {
        int mode = ComboManager.mode;
        // construct group by exchange
        Map exchanges = new HashMap();
        // entries for each new symbol per exchange
        DataList group = new DataList();
        // keys is a live view of the map's key set, so it holds every exchange added during the
        // loop below.
        Set keys = exchanges.keySet();
        for (Iterator it = secDefs.iterator(); it.hasNext();) {
            SecDef s = (SecDef) it.next();
            Set se = (Set) exchanges.get(s.getExchange());
            if (mode != 0) {
                keys = se;
                break;
            }
            // put set in map if none
            if (se == null) {
                se = new HashSet();
                exchanges.put(s.getExchange(), se);
            }
            // The combined list gets each symbol and exchange pair once, in response order and
            // unsorted; secdefs (A, X), (A, Y), (A, X) give [(A, X), (A, Y)].
            boolean isNew = se.add(s.getSymbol());
            if (isNew) {
                group.add(new DataEntry(s.getSymbol(), s.getExchange()));
            }
        }
        // construct entries per exchange
        for (Iterator it = keys.iterator(); it.hasNext();) {
            String ex = (String) it.next();
            Set symbols = (Set) exchanges.get(ex);
            // sort symbols
            String[] syms = (String[]) symbols.toArray(new String[symbols.size()]);
            Arrays.sort(syms, ComboManager.getSymbolOrder());
            // Each exchange's symbols are sorted and cached under the requested symbol with that
            // exchange, so a later load for that exchange is served from the cache.
            DataList groupEx = new DataList();
            if (mode == 0) {
                for (int j = 0; j < syms.length; j++) {
                    groupEx.add(new DataEntry(syms[j], ex));
                }
                // cache symbols for this exchange
                ComboManager.getCache(owner).put(ComboManager.cacheKeyOf(owner, symbol, ex), groupEx);
                continue;
            }
            return groupEx;
        }
        // The combined list is what process caches under the requested key, which a blank exchange
        // turns into symbol:*.
        return group;
    }


    final ComboManager owner;
}
