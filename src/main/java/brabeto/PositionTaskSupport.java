package brabeto;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds analysis positions from the parallel arrays of conids and quantities the selection
 * handlers pass.
 */
final class PositionTaskSupport {

	private PositionTaskSupport() {
	}

	static List positionsOf(int[] conids, int[] quantities) {
		List positions = new ArrayList();
		if (conids == null) {
			return positions;
		}
		for (int i = 0; i < conids.length; i++) {
			int qty = quantities != null && i < quantities.length ? quantities[i] : 0;
			positions.add(new Position2(conids[i], qty, 0.0));
		}
		return positions;
	}

	/**
	 * The named portfolio, or the quick portfolio when there is no such one.
	 */
	static Portfolio portfolioFor(String name) {
		PortfolioModel p = name == null ? null : PortfolioRegistry.getInstance().getPortfolio(name);
		return p instanceof Portfolio && !p.isReal() ? (Portfolio) p : PortfolioRegistry.getInstance().getQuickPnLPortfolio();
	}
}
