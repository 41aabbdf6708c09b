package brabeto;

import java.util.ArrayList;

/**
 * The portfolio models whose price sets the analysis charts show.
 */
public class ChartedPortfolioModels {

	private final ArrayList models = new ArrayList();

	public synchronized void addModel(PortfolioModel2 model) {
		if (!models.contains(model)) {
			models.add(model);
		}
	}

	public synchronized void removeModel(PortfolioModel2 model) {
		models.remove(model);
	}

	/**
	 * A copy of the models.
	 */
	static ArrayList getPortfolioModels(ChartedPortfolioModels charted) {
		synchronized (charted) {
			return new ArrayList(charted.models);
		}
	}
}
