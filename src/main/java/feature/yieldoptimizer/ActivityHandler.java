package feature.yieldoptimizer;

import jclient.FixOrder;

import trader.common.activity.ActivityController;

/**
 * The activity of an optimizer tab lists the orders of the tab's account.
 */
class ActivityHandler implements ActivityController.Handler {
	final YieldOptimizerTab tab;

	ActivityHandler(final YieldOptimizerTab tab) {
		this.tab = tab;
	}

	public boolean accepts(FixOrder order) {
		String account = order.getAccount();
		if (account == null) return false;
		String digits = account.replaceAll("[^0-9]", "");
		return digits.length() > 0 && Long.parseLong(digits) == tab.getAccountNumber();
	}
}
