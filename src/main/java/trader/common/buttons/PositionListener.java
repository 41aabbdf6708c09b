package trader.common.buttons;

import brabeto.PositionEntry;
import brabeto.RiskContext;

/**
 * Forwards every risk change to the table's position refresh; the changed position entry is ignored.
 */
class PositionListener implements RiskContext {

	/**
	 * @param buttonTable
	 */
	PositionListener(ButtonTable buttonTable) {
		this.table = buttonTable;
	}
	
	/**
	 * @param context
	 * @see brabeto.RiskContext#riskChanged(brabeto.PositionEntry)
	 */
	public void riskChanged(PositionEntry context) {
		table.onPositionChanged();
	}
	final ButtonTable table;
}
