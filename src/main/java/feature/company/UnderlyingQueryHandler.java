/*
 * Handles the first step of resolving an underlying. A stock resolves the Deferred at once with
 * its own symbol; any other type passes its underlying id and the same Deferred to
 * UnderlyingQueryRunner.submit, so the lookup continues there. A null UnderlyingInfo, even for a
 * stock, leaves the Deferred unsettled, and a rejection logs the contract id and rejects with
 * UnderlyingResult.owner.
 */
package feature.company;

import jclient.OrderContext;
import jclient.UnderlyingInfo;

import jfix.PositionType2;

import jutils.Log;
import jutils.async.Deferred;

import trader.common.data.DataCallback;

class UnderlyingQueryHandler implements DataCallback
{
	private final OrderContext contract;
	private final Deferred callback;

	UnderlyingQueryHandler(final OrderContext contract, final Deferred callback) {
		this.contract = contract;
		this.callback = callback;
	}

	@Override
	public void onResult(final OrderContext context) {
		final UnderlyingInfo underlying = context.getUnderlyingInfo();
		final PositionType2 type = context.getPositionType();
		if (underlying != null) {
			final int mode = CompanyConfig.mode;
			if (type == PositionType2.STOCK) {
				final UnderlyingResult underlyingResult = new UnderlyingResult(context.getSymbol(true), "", "", "");
				this.callback.resolve(underlyingResult);
				if (mode == 0) {
					return;
				}
			}
			UnderlyingQueryRunner.submit(underlying.getUnderlyingId(), type, this.callback);
		}
	}

	@Override
	public void onRejected(final String message) {
		Log.warn("Query for final underlying for conId=" + this.contract.getConId() + " has been rejected");
		this.callback.reject(UnderlyingResult.owner);
	}
}
