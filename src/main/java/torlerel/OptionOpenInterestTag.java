/*
 * Decodes open interest and its change, read as two consecutive big-endian ints, into the
 * snapshot, for options and optionable underlyings.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.Contract2;
import jclient.TickData;

import jfix.PositionType2;

import jutils.Log;

public class OptionOpenInterestTag extends TorleRelTag {

	public OptionOpenInterestTag() {
		super(101, "Option Open Interest");
	}

	public boolean accepts(Contract2 contract, OverrideValidityCheck overrideValidityCheck) {
		PositionType2 type = contract.getPositionType();
		// The option check runs first; for any other type, isOptionable decides.
		return type == PositionType2.OPTION || type.isOptionable();
	}

	public int parse(int field, byte[] data, TickData snap, int contractId) {
		int oi = 0;
		int oiChange = 0;
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
		try {
			// Both ints are read before either setter runs, so a payload holding only the first
			// four bytes fails without a partial update.
			oi = dis.readInt();
			oiChange = dis.readInt();
			snap.setOpenInterest(oi);
			snap.setOpenInterestChange(oiChange);
			snap.fireChanged();
		} catch (IOException e) {
			Log.warning("option open interest parse error");
		}
		return NO_RESULT;
	}
}
