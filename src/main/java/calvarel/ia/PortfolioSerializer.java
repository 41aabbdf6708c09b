/*
 * Writes a portfolio as three joined fields (name, real or whatif, multiacc or single) and reads
 * them back into a fixed view that cannot be changed. The second field decides which type import
 * returns.
 */
package calvarel.ia;

import java.io.File;

import javax.swing.event.ChangeListener;

import calvarel.events.StringListCodec;

public class PortfolioSerializer { 

	public static String exportPortfolio(PortfolioIf pf) { 
		String pfName = pf.getName();
		String pfRealness = pf.isReal() ? "real" : "whatif"; 
		String pfAccSpecific = pf.isAccountSpecific() ? "multiacc" : "single"; 
		return StringListCodec.join(new String[] { pfName, pfRealness, pfAccSpecific });
	}

	public static PortfolioIf importPortfolio(String portfolioSer) {
		String[] vals = StringListCodec.split(portfolioSer);
		final String pfName = vals[0];
		// Any value other than real, null included, counts as what-if.
		boolean pfRealness = "real".equals(vals[1]);
		
		// A what-if portfolio comes back as a VirtualPortfolioIf whose setters do nothing, with no
		// file and no edits, and it is not account-specific whatever the third field says.
		if (!pfRealness) 
			return new VirtualPortfolioIf() {
				@Override public boolean isReal() { return false; }
				@Override public boolean isQuickPf() { return false; }
				@Override public void setName(String name) { }
				@Override public String getName() { return pfName; }
				@Override public boolean isAccountSpecific() { return false; }
				@Override public void setFile(File file) { }
				@Override public File getFile() { return null; }
				@Override public void addPortfolioListener(ChangeListener listener) { }
				@Override public void clearPositionEdited() { }
				@Override public void editPositionSize(int i, double newSize) { }
				@Override public boolean hasPositionEdited() { return false; }
			};
		// Only real portfolios read the third field; the realness variable is reused here to hold
		// the account setting.
		pfRealness = "multiacc".equals(vals[2]);
		
		final boolean pfAccSpecific = pfRealness;
		return new PortfolioIf() {
			@Override public boolean isReal() { return true; }
			@Override public String getName() { return pfName; }
			@Override public boolean isAccountSpecific() { return pfAccSpecific; }
		};
	}
}
