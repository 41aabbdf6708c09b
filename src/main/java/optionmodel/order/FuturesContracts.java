package optionmodel.order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.FixOrder;
import jclient.OrderContext;
import jfix.PositionType2;

/**
 * The futures contracts known to the session, by underlying symbol; the reference futures an
 * option on futures can name.
 */
public class FuturesContracts {
	/** The known futures by conid. */
	public static class Cache {
		private final Map<Integer, FuturesContract> byConid = new HashMap<Integer, FuturesContract>();

		public synchronized FuturesContract find(int conid) {
			return byConid.get(conid);
		}

		synchronized void put(FuturesContract contract) {
			byConid.put(contract.getConid(), contract);
		}
	}

	/** Receives the contracts collect() finds. */
	public interface Collector {
		void add(FuturesContract contract);
	}

	private final Cache cache = new Cache();
	private final Map<String, List<FuturesContract>> byUnderlying = new HashMap<String, List<FuturesContract>>();

	public Cache getCache() {
		return cache;
	}

	/** Records a futures contract of the underlying symbol. */
	public synchronized void add(String underlying, FuturesContract contract) {
		List<FuturesContract> list = byUnderlying.get(underlying);
		if (list == null) {
			list = new ArrayList<FuturesContract>();
			byUnderlying.put(underlying, list);
		}
		if (!list.contains(contract))
			list.add(contract);
		cache.put(contract);
	}

	/** Options on futures can name a reference futures. */
	public boolean supportsRefFutures(FixOrder order) {
		OrderContext context = order == null ? null : order.getContext();
		return context != null && context.getPositionType() == PositionType2.FUTURE_OPTION;
	}

	/** Hands the known futures of the order's underlying to the collector. */
	public void collect(FixOrder order, Collector collector) {
		if (!supportsRefFutures(order))
			return;
		List<FuturesContract> list;
		synchronized (this) {
			list = byUnderlying.get(order.getContext().getSymbol());
			list = list == null ? new ArrayList<FuturesContract>() : new ArrayList<FuturesContract>(list);
		}
		for (FuturesContract contract : list)
			collector.add(contract);
	}

	public FuturesContract getDefault(FixOrder order) {
		return FuturesContract.DEFAULT;
	}
}
