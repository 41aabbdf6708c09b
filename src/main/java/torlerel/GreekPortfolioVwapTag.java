/*
 * Hands greek portfolio VWAP payloads to a subscriber registered on the tick's context instead of
 * writing them to the snapshot.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Set;

import jclient.Contract2;
import jclient.TickData;

import jfix.PositionType2;

import jutils.Log;

public class GreekPortfolioVwapTag extends TorleRelTag {
	
	public GreekPortfolioVwapTag() {
		super(230, "GreekPortfolioVWAP");
	}	
	
	public int parse(int field, byte[] data, TickData tick, int contractId) {
		Set<DataHandler> s = tick.getContext().getGreekPortfolioVwap().getSubscribers();
		// Only the first subscriber the set's iterator yields reads the stream; with no
		// subscriber, the data is dropped and logged.
		if( s != null && s.size() != 0 )
			s.iterator().next().readFrom(new DataInputStream( new ByteArrayInputStream(data)));
		else
			Log.info( "ignore greek portfolio VWAP data: no subcriber anymore");
		return NO_RESULT;
	}

	public boolean accepts(Contract2 contract, OverrideValidityCheck overrideValidityCheck) {
		// Accepts only portfolio contracts priced in USD; a null contract is rejected.
		return contract != null && contract.isPortfolio() && "USD".equals( contract.getCurrency());
	}
	
	/**
	 * Returns false for every position type.
	 */
	public boolean isAvailable(PositionType2 type) {
		return false;
	}	
}
