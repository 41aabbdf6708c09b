/*
 * Optimizer table over the SYMBOL column set; its view is set non-editable after construction.
 */
package feature.yieldoptimizer;

public class UneditableOptimizerPanel extends OptimizerPanel {

	public UneditableOptimizerPanel(YieldOptimizerTab tab) {
		super(tab, YieldOptimizerColumns.SYMBOL);
		if(! getClientApi().isLoggedIn()) {
			getTableModel().getLayout().getColumnById(711);
		}
		
		getTable().editable(false);
	}

}
