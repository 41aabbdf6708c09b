/*
 * Moves value notifications onto the Swing event thread. A delivered value is cast to
 * CompanyResult and handed to a CompanyLoadTask that shows it; any value change queues a
 * ClearCompanyTask that empties the results. Both go through SwingUtilities.invokeLater, so they
 * run in the order the notifications arrived.
 */
package feature.company;

import javax.swing.SwingUtilities;

import jfix.CompanyResult;

import jutils.ValueSource;

class CompanyLoadHandler implements CompanyLoadListener {
	public void onValue(ValueSource source) {
		final CompanyResult product = (CompanyResult)source;
		final CompanyLoadTask task = new CompanyLoadTask(this, product);
		SwingUtilities.invokeLater(task);
	}

	public void onValueChanged(Object source, String path){
		final ClearCompanyTask task = new ClearCompanyTask(this);
		SwingUtilities.invokeLater(task);
	}

	CompanyLoadHandler(CompanyTickerSearchDialog parent){
		this.owner = parent;
	}

	final CompanyTickerSearchDialog owner;
}
