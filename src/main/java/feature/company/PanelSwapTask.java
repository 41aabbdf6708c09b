/*
 * Replaces the result filter with the no-results panel in the dialog's north area and opens a
 * sliding menu. When CompanyConfig.mode is 0, any existing primary menu is closed and replaced by
 * a new CompanyMenuPanel over the no-results panel with 10 reserved columns; in other modes the
 * existing primary menu is reopened as it is.
 */
package feature.company;

import feature.selector.menu.SlidingPanel;

class PanelSwapTask implements Runnable {
	public void run() {
		CompanyTickerSearchDialog.getNorthPanel(this.owner).remove(CompanyTickerSearchDialog.getResultFilter(this.owner));
		CompanyTickerSearchDialog.getNorthPanel(this.owner).add(CompanyTickerSearchDialog.getNoResultsPanel(this.owner));
		SlidingPanel panel = CompanyTickerSearchDialog.getPrimaryMenu(this.owner);
		if (CompanyConfig.mode == 0) {
			if (panel != null) {
				CompanyTickerSearchDialog.getPrimaryMenu(this.owner).close();
			}
			CompanyTickerSearchDialog.setPrimaryMenu(this.owner, new CompanyMenuPanel(this, CompanyTickerSearchDialog.getNoResultsPanel(this.owner), 10));
			panel = CompanyTickerSearchDialog.getPrimaryMenu(this.owner);
		}
		// Outside mode 0 this needs a primary menu to exist already.
		panel.open(SlidingPanel.DEFAULT_STYLE);
	}

	PanelSwapTask(CompanyTickerSearchDialog parent){
		this.owner = parent;
	}

	final CompanyTickerSearchDialog owner;
}
