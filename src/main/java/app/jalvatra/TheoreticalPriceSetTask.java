/*
 * Timer task that copies a batch of received theoretical price sets for the observer's manager.
 * Each copy is a new TheoreticalPriceSet holding the source's conid, underlying conid and every
 * price scan entry in its own price scan. It is marked as having an external scan that is not yet
 * ready, then handed to the manager.
 */
package app.jalvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;

import jutils.Log;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;
import calvarel.ia.TheoreticalPriceSetIf;

class TheoreticalPriceSetTask extends TimerTask {
	final TpsObserver owner;
	final ArrayList tpsList;
	
	TheoreticalPriceSetTask(TpsObserver owner, ArrayList tpsList) {
		this.owner = owner;
		this.tpsList = tpsList;
	}
	
	@Override
	public void run() {
        boolean altFlow = JalvaTraRegistry.altFlow;

		// With altFlow clear, an inactive manager drops the whole batch before it is counted.
		if (!altFlow && !JalvaTraManager.isActive(owner.owner)) {
			return;
		}
		// The received count grows by the full batch size before any copy is made.
		JalvaTraManager.addReceived(owner.owner, tpsList.size());
		for(Iterator it = tpsList.iterator(); it.hasNext(); ){
			TheoreticalPriceSetIf theoPriceSet = (TheoreticalPriceSetIf)it.next();
			PriceScanIf pricescan = theoPriceSet.getPriceScan();
			TheoreticalPriceSet riskTps = new TheoreticalPriceSet();
			riskTps.conid(theoPriceSet.getConid());
			Log.trace(JalvaTraManager.nameOf(owner.owner) + " received opt tps " + theoPriceSet.getConid());
			riskTps.underlyingConid(theoPriceSet.getUnderlyingConid());
			PriceScan extPscan = riskTps.getPriceScanImpl();
			riskTps.hasExtPscan(true);
			riskTps.extReady(      false);
			// Entries are copied by index through get_2, so the copy keeps the source order.
			for(int i=0; i < pricescan.size(); i++ ) {
				extPscan.add(pricescan.get_2(i));
				if (altFlow) {
					return;
				}
			}
			owner.owner.addTheoreticalPriceSet(riskTps);
	        if (altFlow) {
                break;
            }

		}
	}
}
