package feature.yieldoptimizer;

import jclient.Contract2;

import feature.yieldoptimizer.tables.TickerRequestTable;
import feature.yieldoptimizer.tables.YieldOptimizerRow;

/**
 * Runs the rows of an optimizer tab: puts the contracts the user enters into their rows and keeps
 * the best loan rate over all rows, which the rows show and rank against. The controller started
 * last of those running is the current one.
 */
public class OptimizerController {
	/** The running controllers, in the order they started. */
	private static final java.util.List<OptimizerController> running = new java.util.concurrent.CopyOnWriteArrayList<OptimizerController>();

	/** The best rate over the rows and the contract quoted at it. */
	public static class BestRate {
		private final double value;
		private final Contract2 contract;

		BestRate(double value, Contract2 contract) {
			this.value = value;
			this.contract = contract;
		}

		/** The rate in percent; Double.MAX_VALUE when no row has one. */
		public double getValue() {
			return value;
		}

		public Contract2 getContract() {
			return contract;
		}
	}

	private final YieldOptimizerTab tab;
	private BestRate bestRate = new BestRate(Double.MAX_VALUE, null);

	public OptimizerController(YieldOptimizerTab tab) {
		this.tab = tab;
	}

	/** The controller started last of those still running; null when none runs. */
	public static OptimizerController current() {
		int n = running.size();
		return n == 0 ? null : running.get(n - 1);
	}

	public void start() {
		running.add(this);
		refresh();
	}

	public void stop() {
		running.remove(this);
	}

	public BestRate getBestRate() {
		return bestRate;
	}

	/** A contract is taken once per table, and a combination (bag) not at all. */
	public boolean canAdd(Contract2 contract) {
		if (contract == null || contract.isBag()) return false;
		TickerRequestTable model = tab.getCompanyPanel().getTableModel();
		for (int i = 0; i < model.rowCount(); i++) {
			Contract2 c = model.getRow(i).getContainer();
			if (c != null && c.getConid() == contract.getConid()) return false;
		}
		return true;
	}

	/** Puts the contract into row r of the company table under the request tag. */
	public void add(Contract2 contract, int tag, int r) {
		TickerRequestTable model = tab.getCompanyPanel().getTableModel();
		if (r < 0 || r >= model.rowCount()) return;
		YieldOptimizerRow row = model.assignRequest(model.getRow(r), contract, tag);
		jclient.TradingClient.getInstance().getMarketDataManager().subscribe(contract);
		if (row != null)
			requestLegs(row, contract);
		refresh();
	}

	/**
	 * The legs of a row: the stock itself for the loan columns (traded in shares), and the
	 * symbol's futures of the next two months for the EFP columns, looked up and subscribed.
	 */
	private void requestLegs(final YieldOptimizerRow row, Contract2 contract) {
		row.setThirdLeg(contract);
		java.util.Calendar month = java.util.Calendar.getInstance();
		for (int i = 0; i < 2; i++) {
			final boolean first = i == 0;
			month.add(java.util.Calendar.MONTH, 1);
			jfix.SecDefRequest request = jfix.SecDefRequest.forSymbol(contract.getSymbol(), null, jfix.PositionType2.FUTURE);
			request.set(200, String.format("%tY%<tm", month));
			jclient.TradingClient.getInstance().getSecDefProcessor().dispatchSecDef(request, (answer, client, m) -> {
				if (answer.getDefinitions().size() == 0)
					return;
				final jclient.OrderContext leg = client.getContractCache().forContract((elrelin.SecDef) answer.getDefinitions().get(0));
				client.getMarketDataManager().subscribe(leg);
				javax.swing.SwingUtilities.invokeLater(() -> {
					if (first)
						row.setFirstLeg(leg);
					else
						row.setSecondLeg(leg);
				});
			});
		}
	}

	/** Finds the best loan rate over the rows of both tables and redraws them. */
	public void refresh() {
		double best = Double.MAX_VALUE;
		Contract2 bestContract = null;
		TickerRequestTable[] models = { tab.getCompanyPanel().getTableModel(), tab.getUneditablePanel().getTableModel() };
		for (int m = 0; m < models.length; m++) {
			for (int i = 0; i < models[m].rowCount(); i++) {
				YieldOptimizerRow row = models[m].getRow(i);
				double rate = YieldUtils.getRate(row.sblContract());
				if (rate != Double.MAX_VALUE && (best == Double.MAX_VALUE || rate > best)) {
					best = rate;
					bestContract = row.sblContract();
				}
			}
		}
		bestRate = new BestRate(best, bestContract);
		tab.refreshPanels();
	}
}
