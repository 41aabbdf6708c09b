/*
 * Extends PortfolioIf with position-size editing, a backing file, renaming, listeners and a
 * quick-portfolio flag; the two constants are fixed name strings.
 */
package calvarel.ia;

import java.io.File;

import javax.swing.event.ChangeListener;

public interface VirtualPortfolioIf extends PortfolioIf {
	void editPositionSize(int index, double newSize);
	void clearPositionEdited();
	boolean hasPositionEdited();
	void setFile(File aFile);
	File getFile();
	void setName(String newName);
	void addPortfolioListener(ChangeListener l);
	boolean isQuickPf();
	public static String QUICK_PNL_PORTFOLIO_NAME = "@$$$QuickPnLPortfolio$$$@@";
	public static String CLONED_PORTFOLIO_NAME = "@$$$ClonedLPortfolio$$$@@";
}
