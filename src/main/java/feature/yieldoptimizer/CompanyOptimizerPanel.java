/*
 * Optimizer table built on the COMPANY column set. It attaches a company-selector contract menu to
 * the table model and adds one YieldOptimizerRow built over that same model.
 */
package feature.yieldoptimizer;

import feature.yieldoptimizer.tables.YieldOptimizerRow;

import jclient.ContractMenuSettings;
import jclient.selectmenu.ContractMenuFlavour;

public class CompanyOptimizerPanel extends OptimizerPanel {

	public CompanyOptimizerPanel(YieldOptimizerTab tab) {
		super(tab, YieldOptimizerColumns.COMPANY);
		getTableModel().setContractMenu(new ContractMenuSettings(null, ContractMenuFlavour.COMPANY_SELECTOR, true));
		if(! getClientApi().isLoggedIn()) {
			getTableModel().getLayout().getColumnById(712);
		}
		
		getTableModel().addRow((Object) new YieldOptimizerRow(getTableModel()));
	}


}
