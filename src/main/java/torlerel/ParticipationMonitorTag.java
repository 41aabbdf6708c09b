/*
 * Passes bond tick payloads to a PriceMarker, which decodes them and applies the result to the
 * snapshot.
 */
package torlerel;

import jclient.Contract2;
import jclient.TickData;

import jfix.PositionType2;

import feature.pricemarker.PriceMarker;

public class ParticipationMonitorTag extends TorleRelTag {
	public ParticipationMonitorTag() {
		super(370, "ParticipationMonitor");
	}
	
	@Override
	public boolean accepts(Contract2 contract, OverrideValidityCheck overrideValidityCheck) {
		// Accepts bond contracts only.
		return contract.getPositionType() == PositionType2.BOND;
	}

	@Override
	public int parse(int field, byte[] data, TickData snap, int contractId) {
		PriceMarker priceMarker = new PriceMarker(data);
		// parse itself fires no change event and catches no exception.
		priceMarker.applyTo(snap);
		return NO_RESULT;
	}

	@Override
	public String getDisplayValue(Contract2 contract) {
		// Shows a fixed display string, whatever the contract.
		return "TOMSBOND";
	}
	
	
}
