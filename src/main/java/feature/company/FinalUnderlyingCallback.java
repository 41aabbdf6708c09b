/*
 * Settles a Deferred with the underlying of a contract: for a stock position the contract's own
 * symbol is the result, with three empty strings, and otherwise the context's UnderlyingInfo
 * builds the result. A rejected query logs the contract id and rejects the Deferred with
 * UnderlyingResult.owner.
 */
package feature.company;

import jclient.OrderContext;
import jclient.UnderlyingInfo;

import jfix.PositionType2;

import jutils.Log;
import jutils.async.Deferred;

import trader.common.data.DataCallback;

class FinalUnderlyingCallback implements DataCallback
{
	private final OrderContext contract;
	private final Deferred callback;

	FinalUnderlyingCallback(final OrderContext contract, final Deferred callback) {
		this.contract = contract;
		this.callback = callback;
	}

	@Override
	public void onResult(final OrderContext context) {
		final UnderlyingInfo underlying = context.getUnderlyingInfo();
		UnderlyingResult underlyingResult;
		if (context.getPositionType() == PositionType2.STOCK) {
			underlyingResult = new UnderlyingResult(context.getSymbol(true), "", "", "");
		}
		else {
			underlyingResult = underlying.toUnderlyingResult();
		}
		this.callback.resolve(underlyingResult);
	}

	@Override
	public void onRejected(final String message) {
		Log.warn("Query for final underlying for conId=" + this.contract.getConId() + " has been rejected");
		this.callback.reject(UnderlyingResult.owner);
	}
}
