package feature.company;

import java.util.HashMap;
import java.util.Map;

import jclient.TradingClient;

import jutils.CallbackRegistry;
import jutils.Log;

/**
 * A fundamentals data cache class
 *
 */
public class FundamentalsCache {
	/**
	 * Reports larger than this are passed to listeners but not cached, so they are requested again
	 * each time.
	 */
	private static final int MAX_CACHED_SIZE = 100;
	private static final FundamentalsCache INSTANCE = new FundamentalsCache();
	private final CallbackRegistry requests = new CallbackRegistry();
	private final Map cache = new HashMap();
	private final Map pendingKeys = new HashMap();
	/**
	 * Part of both the key and the request, so the same ticker with and without the suffix is
	 * cached separately.
	 */
	private boolean useSuffix;
	
	public static FundamentalsCache getInstance() {
		return INSTANCE;
	}

	public void setUseSuffix(boolean forContract) {
		useSuffix = forContract;
	}

	private TradingClient tradingClient() {
		return TradingClient.getInstance();
	}

	private FundamentalsCache() {
	}

	/**
	 * @return true if data provider is connected
	 */
	public boolean isConnected() {
		return tradingClient().isConnected();
	}

	/**
	 * Retrieve a report from the cache or request it
	 */
	public String request(String ticker, CompanyLoadListener reportListener) {
		// Check the cache first
		String key = buildKey(ticker, useSuffix);
		jfix.FundamentalsReport report =  (jfix.FundamentalsReport) cache.get(key);
		
		if (report == null) {
			// If not in the cache, submit a request for this report
			jfix.FundamentalsRequest request = new jfix.FundamentalsRequest(normalizeSymbol(ticker), useSuffix);
			String recId = request.getRequestId();
			
			// Register the callback for this request
			if (requests.register(key, reportListener)) {
				return recId;
			}
			// Register an id - ticker mapping
			pendingKeys.put(recId, key);
			// Submit the message
			if (!tradingClient().connection.send(request)) {
				// Did not manage to send the message
				// Remove from the callback list

				requests.unregister(key);
				pendingKeys.remove(recId);
				// Inform about the failure
				reportListener.onError(key, "Sending message failed");
			}
			return recId;
		}
		// On a cache hit the listener is called synchronously, before the id is returned.
		String recId = report.getRequestId();
		reportListener.onReport(report);
		return recId;
	}

	/**
	 * Build the key for the reports cache map
	 */
	private String buildKey(String ticker, boolean forContract) {
		// Uses the raw ticker in upper case, not the normalized symbol. Example: "ibm" with
		// forContract true gives "IBM_1".
		StringBuilder keyBuilder = new StringBuilder();
		keyBuilder.append(ticker.toUpperCase());
		keyBuilder.append(forContract ? "_1" : "_0");
		return keyBuilder.toString();
	}

	/**
	 * Put the given report into the cache and remove from the pendingKeys queue
	 */
	public void onReportReceived(jfix.FundamentalsReport report) {
		// A reply whose id is not pending is neither cached nor keyed, but it is still dispatched.
		Object key = pendingKeys.remove(report.getRequestId());
		
		if (key != null) {
			if (report.getSize() <= MAX_CACHED_SIZE) {
				// Put the report into the cache map
				cache.put(key, report);
			}
			// Attach the cache key to the report
			report.setKey(key);
		}
		// Notify the registered listeners
		requests.dispatch(report);
	}

	/**
	 * Prepare the symbol for the query
	 */
	public static String normalizeSymbol(String symbol) {
		// Example: " brk  b " becomes "BRK  B", then "BRK B", then "BRK\B". Null becomes an empty
		// string.
		String corId = Log.nullToEmpty(symbol).trim().toUpperCase();
		// Get rid of double spaces
		while (corId.indexOf("  ") > 0) {
			corId = corId.replaceAll("  ", " ");
		}
		// Change spaces to '\' symbol
		corId = corId.replace(' ', '\\');
		return corId;
	}
}
