/*
 * Serves the analysis interface by passing each call except getPortfolio to the owner's default
 * analyzer, which is looked up again on every call. getPortfolio asks the registry singleton for
 * its default portfolio and does not go through the analyzer.
 */
package brabeto;

import javax.swing.event.ChangeListener;

import calvarel.ia.BrabeToIf;
import calvarel.ia.PortfolioIf;

/**
 * The analysis service of the client: the analysis of the default (account) portfolio.
 */
class AnalysisAdapter implements BrabeToIf {

	final BrabeToController owner;

	AnalysisAdapter(BrabeToController owner) {
		this.owner = owner;
	}

	public PortfolioIf getPortfolio() {
		return PortfolioRegistry.getInstance().getDefaultPortfolio();
	}

	public void init() {
		owner.getDefaultAnalyzer().init();
	}

	public void shutdown() {
		owner.getDefaultAnalyzer().shutdown();
	}

	public void setModelCalculationActivated(boolean activate) {
		owner.getDefaultAnalyzer().setModelCalculationActivated(activate);
	}

	public void setConfidenceIndex(int index) {
		owner.getDefaultAnalyzer().setConfidenceIndex(index);
	}

	public void addChangeListener(ChangeListener listener) {
		owner.getDefaultAnalyzer().addChangeListener(listener);
	}
}
