/*
 * Reads one big-endian double from the payload, stores it as the snapshot's close implied
 * volatility and fires a change event; which contracts it accepts depends on the code it was built
 * with.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.Contract2;
import jclient.TickData;

import jutils.Log;

public class CloseImpliedVolatilityTag extends SimpleTickTag {	
	public CloseImpliedVolatilityTag(int code) {
		super(code, "Close Implied Volatility");
	}
	
	public int parse(int field, byte[] data, TickData snap, int contractId) {
		double prevImpliedVolatility = 0.0D;
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
		
		// If the payload is shorter than eight bytes, readDouble throws, so the setter and
		// fireChanged are both skipped and only a warning is logged.
		try {
			prevImpliedVolatility = dis.readDouble();
			snap.setCloseImpliedVolatility(prevImpliedVolatility);
			snap.fireChanged();
		} catch (IOException e) {
			Log.warning("close Implied volatility parse error");
		}
	
		return NO_RESULT;
	}
	
	public boolean accepts(Contract2 contract, OverrideValidityCheck overrideValidityCheck) {
		// Code 107 uses the optionable check from SimpleTickTag, code 291 needs a position type
		// that supports implied volatility, and any other code accepts nothing.
		if( getCode() == 107)
			return super.accepts(contract, OverrideValidityCheck.NONE);
		
		return getCode() == 291? contract.getPositionType().supportsImpliedVolatility(): false;
	}
}
