/*
 * Routes beta ticks to the beta listener of the contract's subscription whose request id matches
 * the tick's field. parse reads a beta and an error as two doubles and drops the tick when either
 * is NaN or infinite. Otherwise it gives a BetaResult to the first subscriber of the first
 * matching subscription, and a read failure sends that subscriber an error result instead. The tag
 * reports itself unavailable for every field type, and outside strict mode it accepts plain
 * contracts only.
 */
package torlerel;

import feature.hedging.BetaListener;
import feature.hedging.BetaRange;
import feature.hedging.BetaResult;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import jclient.Contract2;
import jclient.TickModel;

import jfix.PositionType2;

import jmdclient.DataConsumer;

import jutils.Log;

/** Passes received beta values to the matching beta subscriber of the contract. */
public class BetaTag extends TorleRelTag {
	public final static int ERROR_TIMEOUT_MS = 60000;
	
	@Override
	public boolean isAvailable(PositionType2 fieldType) {
		return false;
	}	

	public BetaTag() {
		super(BETA_TAG, "Beta");
	}

	public void reportInvalidMapping(byte[] data, TickModel tm, int subscriberId) {
		Log.warning("Incorrect beta mapping");
	}
	
	@Override
	public int parse(int field, byte[] data, TickModel tm, int contractId) {
		// In strict mode nothing is read, and the number of subscriptions is returned, e.g. 2 for
		// two subscriptions.
		boolean strict = TorleRelTag.strictMode;
		Set betaSubscribers = tm.getContract().getSubscriptionRegistry().getSubscriptions();
		int size = betaSubscribers.size();
		if (!strict) {
			if (size != 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
				try {
					double beta = in.readDouble();
					double error = in.readDouble();

					if (Double.isNaN(beta))
						return NO_RESULT;

					if (Double.isInfinite(beta))
						return NO_RESULT;

					if (Double.isNaN(error))
						return NO_RESULT;

					if (Double.isInfinite(error))
						return NO_RESULT;

					// only the first subscription of the matching request receives the beta
					Iterator i = betaSubscribers.iterator();
					while (i.hasNext()) {
						NamedTorleRelSubscription betaInterest = (NamedTorleRelSubscription) i.next();
						if (betaInterest.getRequestId() != field)
							continue;

						// The loop stops at the first matching subscription even when its
						// subscriber is not a BetaListener, so later subscriptions with the same
						// request id get nothing.
						DataConsumer sourceBO = betaInterest.getSubscriberCount() <= 0 ? null
								: (DataConsumer) betaInterest.getSubscribers().iterator().next();

						if (sourceBO instanceof BetaListener) {
							// Double.MAX_VALUE in either the beta or the error gives BetaRange.NA,
							// e.g. beta 1.2 with error MAX_VALUE is NA.
							BetaRange range = beta == Double.MAX_VALUE ? BetaRange.NA
									: error != Double.MAX_VALUE ? new BetaRange(beta, error) : BetaRange.NA;
							((BetaListener) sourceBO).onBeta(new BetaResult(range));
						}
						break;
					}
				} catch (IOException e) {
					Log.error("beta parse error");

					Iterator i = betaSubscribers.iterator();
					while (i.hasNext()) {
						NamedTorleRelSubscription betaInterest = (NamedTorleRelSubscription) i.next();
						if (betaInterest.getRequestId() != field)
							continue;

						DataConsumer sourceBO = betaInterest.getSubscriberCount() <= 0 ? null
								: (DataConsumer) betaInterest.getSubscribers().iterator().next();

						// The error result carries the exception message and the current time plus
						// ERROR_TIMEOUT_MS, that is 60 000 ms after the failure.
						if (sourceBO instanceof BetaListener) {
							((BetaListener) sourceBO).onBetaError(new BetaResult(e.getMessage(), System.currentTimeMillis() + ERROR_TIMEOUT_MS));
						}
						break;
					}
				}
				return NO_RESULT;
			}
			Log.info("Ignore beta data: no subcriber anymore");
			// With no subscriptions left the tick is ignored and -1 is returned, the same value as
			// NO_RESULT.
			size = -1;
		}
		return size;
	}
	

	@Override
	public boolean accepts(Contract2 c, OverrideValidityCheck overrideValidityCheck) {
		// Strict mode accepts only composites; otherwise composites, derivatives and synthetic
		// contracts are refused.
		if (TorleRelTag.strictMode) return Contract2.isComposite(c);
		if (Contract2.isComposite(c)) return false;
		if (c.isDerivative()) return false;
		return !c.isSynthetic();
	}
}
