/*
 * Runnable that reruns the owning ticker search dialog's search when executed.
 */
package feature.company;

class CompanyRefreshTask implements Runnable {
	public void run() {
		CompanyTickerSearchDialog.runSearch(this.owner);
	}

	CompanyRefreshTask(CompanyTickerSearchDialog parent){
		this.owner = parent;
	}

	final CompanyTickerSearchDialog owner;
}
