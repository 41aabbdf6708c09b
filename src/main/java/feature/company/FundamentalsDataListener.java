/*
 * Parse listener attached to a fundamentals view; it receives parsed fundamentals messages through
 * onMessage and keeps a reference to its view.
 */
package feature.company;

import feature.company.fundamentals.FundamentalsMessage;
import feature.company.fundamentals.ParseListener;

class FundamentalsDataListener implements ParseListener {
	public void onMessage(FundamentalsMessage message){
		// Messages are ignored.
	}

	FundamentalsDataListener(FundamentalsView parent){
		this.owner = parent;
	}

	final FundamentalsView owner;
}
