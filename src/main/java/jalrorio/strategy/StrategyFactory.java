package jalrorio.strategy;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import jclient.Contract2;

import jfix.ComboTypes;

import trader.common.data.DataCallback;

/**
 * Makes the combo strategies of the order tools. A strategy built with a callback hears its combo
 * contract once the combo order dialog has defined it (onComboDefined).
 */
public final class StrategyFactory {
	public static final StrategyFactory INSTANCE = new StrategyFactory();

	private final Map<Strategy, DataCallback> callbacks = Collections.synchronizedMap(new WeakHashMap<Strategy, DataCallback>());

	private StrategyFactory() {
	}

	public ComboBuilder comboBuilder() {
		return new ComboBuilder();
	}

	/** Builds a plain combo strategy: no hedge, factor 1. */
	public final class ComboBuilder {
		public Strategy build(DataCallback callback) {
			Strategy strategy = new Strategy(null, new Strategy.ComboType(ComboTypes.NONE), null, 1.0);
			if (callback != null)
				callbacks.put(strategy, callback);
			return strategy;
		}
	}

	/** The combo contract of the strategy is defined: the strategy's callback hears it, once. */
	public void onComboDefined(Strategy strategy, Contract2 combo) {
		DataCallback callback = callbacks.remove(strategy);
		if (callback != null)
			callback.onContract(combo);
	}
}
