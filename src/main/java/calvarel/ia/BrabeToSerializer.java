/*
 * Serializes a BrabeTo as two joined fields, the exported portfolio and the fixed tag PRICESCAN,
 * and rebuilds one from that string. The rebuilt object holds only the portfolio; each of its
 * other methods just prints its own name.
 */
package calvarel.ia;

import javax.swing.event.ChangeListener;

import calvarel.events.StringListCodec;

public class BrabeToSerializer { 

	public static String exportBrabeTo(BrabeToIf brabeTo) { 
		String pfSerialized = PortfolioSerializer.exportPortfolio(brabeTo.getPortfolio());
		// The portfolio string is itself a joined list; join escapes its separators so it stays
		// one element.
		return StringListCodec.join(new String[] { pfSerialized, "PRICESCAN" });
	}
	
	public static BrabeToIf importBrabeTo(String brabeToSer) {
		String[] vals = StringListCodec.split(brabeToSer);
		// Only the portfolio field is read; the PRICESCAN tag is skipped.
		final PortfolioIf portfolio = PortfolioSerializer.importPortfolio(vals[0]);
		return new BrabeToIf() {
			@Override public void setModelCalculationActivated(boolean b) {
				System.out.println(".setModelCalculationActivated()"); 
			}
			@Override public void setConfidenceIndex(int index) {
				System.out.println(".setConfidenceIndex()");
			}
			@Override public PortfolioIf getPortfolio() {
				return portfolio;
			}
			@Override public void init() {
				System.out.println(".init()");
			}
			@Override public void shutdown() {
				System.out.println(".shutdown()");
			}
			@Override public void addChangeListener(ChangeListener listener) {
				System.out.println(".addChangeListener() " + listener.getClass().getName());
			}
		};
	}
}
