package var;

import com.ib.jolt.ref.contract.ContractID;

import javax.swing.SwingUtilities;

import jutils.Log;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Takes the price sets that arrive for the charts of a CallPutPricePanel: a set of the panel's
 * underlying or contract is stored there and the charts are redrawn on the Swing thread.
 */
class ChartTpsCallback extends TpsCallback {

	final CallPutPricePanel owner;

	ChartTpsCallback(CallPutPricePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onTps(TheoreticalPriceSet tps) {
		int conid = tps.getConid().getConid();
		if (conid == CallPutPricePanel.getUnderlyingConid(owner)) {
			CallPutPricePanel.setUnderlyingTps(owner, tps);
		}
		if (conid == CallPutPricePanel.getContractConid(owner)) {
			CallPutPricePanel.setContractTps(owner, tps);
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				CallPutPricePanel.updateCharts(owner);
			}
		});
	}

	@Override
	public void onTpsRejected(ContractID conid) {
		Log.warning("Theoretical prices of " + conid + " are not available");
	}
}
