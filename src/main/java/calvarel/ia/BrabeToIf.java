package calvarel.ia;

import javax.swing.event.ChangeListener;

/**
 * A portfolio analysis ("BrabeTo"): the risk model of one portfolio, which its frame shows.
 */
public interface BrabeToIf {

	public PortfolioIf getPortfolio();

	public void init();

	public void shutdown();

	/**
	 * Switches the model's risk calculation on or off.
	 */
	public void setModelCalculationActivated(boolean activate);

	/**
	 * Selects one of the confidence levels of the value at risk.
	 */
	public void setConfidenceIndex(int index);

	public void addChangeListener(ChangeListener listener);
}
