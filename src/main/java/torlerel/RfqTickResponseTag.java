/*
 * Passes bond tick payloads to the snapshot's RFQ response object to read, and logs any exception,
 * so the call always returns NO_RESULT.
 */
package torlerel;

import jclient.Contract2;
import jclient.TickData;

import jfix.PositionType2;

import jutils.Log;

public class RfqTickResponseTag extends TorleRelTag {
	public RfqTickResponseTag() {
		super(384, "RfqTickRespTag");	
	}

	@Override
	public boolean accepts(Contract2 contract, OverrideValidityCheck overrideValidityCheck) {
		return contract.getPositionType() == PositionType2.BOND;
	}

	@Override
	public int parse(int field, byte[] data, TickData snap, int contractId) {
		try {
			// No fireChanged call follows this read.
			snap.getRfqResponse().read(data);
		} catch (Exception e) {
			Log.exception(e);
		}
		return NO_RESULT;
	}

	@Override
	public String getDisplayValue(Contract2 contract) {
		// Shows a fixed display string, the same one the participation monitor tag uses.
		return "TOMSBOND";
	}


}
