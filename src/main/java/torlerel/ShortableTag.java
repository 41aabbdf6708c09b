/*
 * Reads one int shortable code from the payload and passes it to the shortable object on the
 * tick's context; the snapshot is neither changed nor fired.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.Contract2;
import jclient.TickData;

import jfix.PositionType2;

import jutils.Log;

public class ShortableTag extends TorleRelTag {

	public ShortableTag() {
		super(236, "inventory");
	}

	public int parse(int field, byte[] data, TickData tick, int contractId) {
		int shortableCode = 0;
		try {
			DataInputStream dis = new DataInputStream( new ByteArrayInputStream(data));
			
			shortableCode = dis.readInt();
			// Any exception, including one from a payload shorter than four bytes, is logged and
			// the update is skipped.
			tick.getContext().getShortable().update( shortableCode);
		} catch (Exception e) {
			Log.error( "Shortable parse error", e);
		}
		return NO_RESULT;
	}

	@Override
	public boolean accepts( Contract2 contract, OverrideValidityCheck overrideValidityCheck) {
		// Accepts stocks, and any other contract whose supportsShortable returns true.
		return contract.getPositionType() == PositionType2.STOCK || contract.supportsShortable();
	}
}
