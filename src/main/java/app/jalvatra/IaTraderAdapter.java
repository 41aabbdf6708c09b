package app.jalvatra;

import calvarel.IaTraderIf;

/**
 * The trading hooks the portfolio analysis gets from the client, through its RiskNav adapter.
 */
class IaTraderAdapter implements IaTraderIf {

	final RiskNavAdapter owner;

	IaTraderAdapter(RiskNavAdapter owner) {
		this.owner = owner;
	}
}
