/*
 * Reads one double from the payload as historical volatility, stores it on the snapshot and fires
 * a change event; it accepts optionable contracts through SimpleTickTag.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.TickData;

import jutils.Log;

public class HistoricalVolatilityTag extends SimpleTickTag {
	public HistoricalVolatilityTag() {
		super(104,  "Historical Volatility");
	}
	
	public int parse(int field, byte[] data, TickData snap, int contractId) {
		double volatility = 0.0D;
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
		
		try {
			// A payload that is too short throws here, so neither the setter nor fireChanged runs.
			volatility = dis.readDouble();
			snap.setHistoricalVolatility(volatility);
			snap.fireChanged();
		} catch (IOException e) {
			Log.warning("history volatility parse error");
		}

		return NO_RESULT;
	}
}
