/*
 * Counterpart of PanelSwapTask: it replaces the no-results panel with the result filter in the
 * dialog's north area and opens the secondary menu. When CompanyConfig.mode is 0, any existing
 * secondary menu is closed and replaced by a TickerMenuPanel over the result filter with 10
 * reserved columns; in other modes the existing secondary menu is reopened.
 */
package feature.company;

import feature.selector.menu.SlidingPanel;

class PanelSwapTaskReverse implements Runnable {
	public void run() {
		CompanyTickerSearchDialog.getNorthPanel(this.owner).remove(CompanyTickerSearchDialog.getNoResultsPanel(this.owner));
		CompanyTickerSearchDialog.getNorthPanel(this.owner).add(CompanyTickerSearchDialog.getResultFilter(this.owner));
		SlidingPanel panel = CompanyTickerSearchDialog.getSecondaryMenu(this.owner);
		if (CompanyConfig.mode == 0) {
			if (panel != null) {
				CompanyTickerSearchDialog.getSecondaryMenu(this.owner).close();
			}
			CompanyTickerSearchDialog.setSecondaryMenu(this.owner, new TickerMenuPanel(this, CompanyTickerSearchDialog.getResultFilter(this.owner), 10));
			panel = CompanyTickerSearchDialog.getSecondaryMenu(this.owner);
		}
		// Outside mode 0 this needs a secondary menu to exist already.
		panel.open(SlidingPanel.DEFAULT_STYLE);
	}

	PanelSwapTaskReverse(CompanyTickerSearchDialog parent){
		this.owner = parent;
	}

	final CompanyTickerSearchDialog owner;
}
