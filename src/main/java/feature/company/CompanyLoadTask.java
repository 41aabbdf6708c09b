/*
 * Runnable, queued on the Swing thread, that shows a company result in the search dialog. When
 * CompanyConfig.mode is 0 it shows the result only if its request id equals the dialog's pending
 * request, so results for any other request are dropped; in other modes every result is shown.
 */
package feature.company;

import jfix.CompanyResult;

import jutils.Log;

class CompanyLoadTask implements Runnable {
	public void run() {
		if (CompanyConfig.mode != 0 ||
				Log.equal(CompanyTickerSearchDialog
						.getPendingRequest(this.owner.owner), this.product
						.getRequestId())) {
			CompanyTickerSearchDialog.showResults(this.owner.owner, this.product);
		}
	}

	CompanyLoadTask(CompanyLoadHandler parent, CompanyResult product){
		this.owner = parent;
		this.product = product;
	}

	final CompanyLoadHandler owner;
	final CompanyResult product;
}
