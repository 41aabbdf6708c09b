/*
 * Routes top news payloads to TopNews.parse with the snapshot's context, and describes for a
 * contract how the news field is laid out and shown.
 */
package torlerel;

import jclient.Contract2;
import jclient.TickData;
import jclient.TradingClient;

import jalrorio.FieldFormat;

import jfix.PositionType2;

import jutils.Log;

import feature.rss.reuters.TopNews;

public class TopNewsTag extends TorleRelTag {
	public TopNewsTag() {
		super( 247, "Top_News");
	}
	
	public int parse(int field, byte[] data, TickData snap, int contractId) {
		try {
			// Any exception from TopNews.parse is logged rather than passed on, and no change
			// event is fired here.
			TopNews.parse(data, snap.getContext());
		} catch (Exception e) {
			Log.error("Top News parse error", e);
		}
		return NO_RESULT;
	}

	@Override
	public PositionType2 getFieldType(Contract2 contract) {
		return contract.getFieldPositionType();
	}

	@Override
	public int getLength(Contract2 contract) {
		// A stored length of zero means no length is set, so the contract's default length is used
		// instead.
		return contract.getLength() == 0 ? contract.getDefaultLength(): contract.getLength();
	}

	@Override
	public String getDisplayValue(Contract2 contract) {
		return "NEWS";
	}

	@Override
	public boolean accepts(Contract2 contract, OverrideValidityCheck overrideValidityCheck) {
		// Both the client-wide news permission and the TopNews switch must be on; the contract
		// itself is not consulted.
		return TradingClient.instance().isNewsAllowed() && TopNews.isEnabled();
	}

	@Override
	public FieldFormat getFormat(Contract2 contract) {
		// No field format is supplied.
		return null;
	}

	@Override
	public boolean isAvailable(PositionType2 type) {
		// Returns false for every position type.
		return false;
	}
}
