/*
 * Runnable that clears the ticker search dialog's results by calling showResults with a null
 * result.
 */
package feature.company;

import jfix.CompanyResult;

class ClearCompanyTask implements Runnable {
	public void run() {
		CompanyTickerSearchDialog.showResults(this.owner.owner, (CompanyResult)null);
	}

	ClearCompanyTask(CompanyLoadHandler parent){
		this.owner = parent;
	}

	final CompanyLoadHandler owner;
}
