package feature.yieldoptimizer;

import java.util.ArrayList;

import jclient.Contract2;
import jclient.record.Quote;

/**
 * Figures the optimizer rows work with: quoted rates, position sizes and the buy/sell signal of a
 * row. Double.MAX_VALUE and Integer.MAX_VALUE stand for "no value".
 */
public final class YieldUtils {
	private YieldUtils() {
	}

	/** The rate (percent) a loan or rate contract is quoted at: its last price, else its bid. */
	public static double getRate(Contract2 contract) {
		if (contract == null) return Double.MAX_VALUE;
		Quote quote = contract.getQuote();
		if (quote == null) return Double.MAX_VALUE;
		if (quote.hasLast()) return quote.getLast();
		return quote.hasBid() ? quote.getBid() : Double.MAX_VALUE;
	}

	/** The size of a position, whatever its sign. */
	public static int getQuantity(int positionSize) {
		return Math.abs(positionSize);
	}

	/** The contract whose position a listed contract stands for; contracts stand for themselves. */
	public static Contract2 getUnderlying(Contract2 contract) {
		return contract;
	}

	/**
	 * The row's signal from the account's position in the row's symbol: the signed position, or
	 * Integer.MAX_VALUE when there is no position or the contract is filtered out.
	 */
	public static int computeSelection(Contract2 container, ArrayList filterList, ArrayList scheduleList) {
		if (container == null) return Integer.MAX_VALUE;
		if (filterList != null && !filterList.isEmpty() && !filterList.contains(container)) return Integer.MAX_VALUE;
		int position = Positions.positionOf(container.getSymbol());
		return position == 0 ? Integer.MAX_VALUE : position;
	}

	/**
	 * How the loan leg's rate compares with the best rate found: -1 below, 0 equal, 1 above;
	 * Integer.MAX_VALUE when either is unknown.
	 */
	public static int getRank(Contract2 leg) {
		double rate = getRate(leg);
		OptimizerController controller = OptimizerController.current();
		double best = controller == null ? Double.MAX_VALUE : controller.getBestRate().getValue();
		if (rate == Double.MAX_VALUE || best == Double.MAX_VALUE) return Integer.MAX_VALUE;
		return Double.compare(rate, best);
	}
}
