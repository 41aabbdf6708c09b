package feature.company;

import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.FundamentalsMessage;

/**
 * Keeps its owning FundamentalsView, but every received message is dropped.
 */
class FundamentalsDataListener implements FundamentalsListener {
	public void onMessage(FundamentalsMessage message){
		// Messages are ignored.
	}

	FundamentalsDataListener(FundamentalsView parent){
		this.owner = parent;
	}

	final FundamentalsView owner;
}
