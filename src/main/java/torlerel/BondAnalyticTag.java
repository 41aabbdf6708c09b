/*
 * Decodes bond analytic ticks: four big-endian floats (16 bytes) become the tick model's bid
 * price, price spread, ask price and ask yield, and only bond contracts accept the tag.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.Contract2;
import jclient.TickModel;

import jutils.Log;

public class BondAnalyticTag extends TorleRelTag {

	public BondAnalyticTag() {
		super(BOND_ANALYTIC_TAG, "Bond analytic data");
	}
	
    @Override
    public int parse(int field, byte[] data, TickModel tm, int contractId) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            float pb = in.readFloat();
            float ps = in.readFloat();
            float pa = in.readFloat();
            float ya = in.readFloat();
            // All four floats are read before any setter runs, so a payload under 16 bytes throws
            // first and leaves the model and its listeners untouched.
            tm.setPriceBid(pb);
            tm.setPriceSpread(ps);
            tm.setPriceAsk(pa);
            tm.setYieldAsk(ya);
            tm.fireUpdate();
        } catch (IOException e) {
        	Log.error("Bond analytic data parse error");
        }
        return NO_RESULT;
    }

	@Override
	public boolean accepts(Contract2 c, OverrideValidityCheck overrideValidityCheck) {
		return c.getType().isBond();
	}
}
