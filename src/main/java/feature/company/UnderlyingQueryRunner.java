package feature.company;

import jclient.OrderContext;
import jclient.TradingClient;

import jfix.PositionType2;

import jutils.async.Deferred;

import trader.common.data.DataCallback;

/**
 * Looks up the underlying of a contract among the contracts the session knows and resolves the
 * deferred with its final underlying.
 */
class UnderlyingQueryRunner {
	private UnderlyingQueryRunner() {
	}

	static void submit(int underlyingId, PositionType2 type, Deferred callback) {
		OrderContext underlying = TradingClient.getInstance().getContractCache().find(underlyingId);
		DataCallback answer = new FinalUnderlyingCallback(
				underlying != null ? underlying : new OrderContext(underlyingId, "", type, null, null), callback);
		if (underlying == null) {
			answer.onRejected("Unknown contract " + underlyingId);
		} else {
			answer.onResult(underlying);
		}
	}
}
