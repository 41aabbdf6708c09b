/*
 * Sets the shared MutableFlag to true when the portfolio holds an active non-stock position; in
 * mode 0 every position is scanned and stock ones are skipped. The flag is never cleared here, so
 * a true left by an earlier portfolio stays true.
 */
package feature.company;

import brabeto.PositionEntry;
import brabeto.PortfolioModel;

import java.util.List;

import jfix.PositionType2;

import belvalio.PortfolioAggregation.IPortfolioAction;

import jutils.MutableFlag;

class PortfolioActionHandler implements IPortfolioAction
{
	final MutableFlag target;
	final CompanyConfig owner;

	PortfolioActionHandler(final CompanyConfig owner, final MutableFlag target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void onPortfolio(final PortfolioModel portfolioModel) {
		final int mode = CompanyConfig.mode;
		for (final PositionEntry entry : (List<PositionEntry>) portfolioModel.getPositions()) {
			PositionEntry current = entry;
			if (mode == 0) {
				if (current.getPositionType() == PositionType2.STOCK) {
					continue;
				}
				current = entry;
			}
			if (current.isActive()) {
				this.target.set(true);
			}
			if (mode != 0) {
				break;
			}
		}
	}
}
