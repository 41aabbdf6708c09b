/*
 * Decodes an option's implied volatility from one big-endian double into the tick model and fires
 * its update.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.TickModel;

import jutils.Log;

/** The option implied volatility tag. */
public class OptionImpliedVolatilityTag extends SimpleTickTag {

	public OptionImpliedVolatilityTag() {
		super(OPTION_IMPLIED_VOLATILITY_TAG, "Option Implied Volatility");
	}
	
	@Override
	public int parse(int field, byte[] data, TickModel tm, int contractId) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		try {
			// A payload shorter than 8 bytes throws here, is logged, and leaves the model
			// unchanged.
			double iv = in.readDouble();
			// a zero volatility is stored as Double.MAX_VALUE
			if (!TorleRelTag.strictMode)
				iv = iv == 0.0 ? Double.MAX_VALUE : iv;
			tm.setImpliedVolatility(iv);
			tm.fireUpdate();
		} catch (IOException e) {
			Log.error("implied volatility parse error");
		}
		return NO_RESULT;
	}
}
