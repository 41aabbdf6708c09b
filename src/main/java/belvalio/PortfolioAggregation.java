package belvalio;

import brabeto.PositionEntry;
import brabeto.PortfolioModel;

import java.util.Iterator;

import jalrotor.Account;

import jclient.OrderContext;

import trader.common.tag.FieldTag;

/**
 * How positions of several portfolios are summed for display. Not written to the settings file:
 * a loaded file gets IB_ONLY.
 */
public abstract class PortfolioAggregation {

	/** Work done on each portfolio that an aggregation covers. */
	public interface IPortfolioAction {
		void onPortfolio(PortfolioModel portfolioModel);
	}

	/** Reads the display value of one field. */
	public interface IPortfolioValueAccessor {
		String getValue(FieldTag fieldTag, OrderContext ctx);
	}

	/** Only the positions of the client's own (primary) account. */
	public static final PortfolioAggregation IB_ONLY = new NoAggregation() {
		protected Account getAccount() {
			return Account.ALL;
		}

		protected PositionEntry getPosition(OrderContext ctx) {
			int conid = ctx.getConId();
			for (Iterator it = getAccount().getPortfolio().positionEntries(); it.hasNext();) {
				PositionEntry entry = (PositionEntry) it.next();
				if (entry.getConid() == conid) {
					return entry;
				}
			}
			return new PositionEntry( conid, 0);
		}

		public String toString() {
			return "IB_ONLY";
		}
	};

	public abstract boolean isAggregated();

	public abstract boolean includesAccount(Account account);

	public abstract double getValue(OrderContext ctx);

	public abstract boolean contains(int accountNo);

	public abstract void forEachPortfolio(IPortfolioAction action);

	public abstract double getPrimaryValue(OrderContext ctx);

	public abstract double getSecondaryValue(OrderContext ctx);

	public abstract String getDisplayValue(FieldTag fieldTag, OrderContext ctx, IPortfolioValueAccessor accessor);

	/** The position size of the context's contract in the portfolio, 0 when it holds none. */
	protected double calculateValue(PortfolioModel portfolio, OrderContext ctx) {
		brabeto.Position2 position = portfolio.getPosition( ctx.getConId());
		return position == null ? 0 : position.getQuantity();
	}
}
