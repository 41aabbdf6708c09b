package brabeto;

import jalrotor.DisplayCurrency;

/**
 * A named what-if portfolio (or the portfolio a file is loaded into).
 */
public class Portfolio extends PortfolioModel {

	public Portfolio(String name) {
		super(name, false, false);
	}

	/**
	 * The quick and cloned portfolios are made by the analysis itself.
	 */
	public Portfolio(String name, boolean internal) {
		super(name, false, false);
	}

	/**
	 * An unnamed portfolio shown in the given currency mode.
	 */
	public Portfolio(DisplayCurrency displayCurrency) {
		super("", false, false);
	}
}
