package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.TimerTask;

/**
 * Handles a rejected price set: the contract waits for a backup price, which BackupPriceRetry
 * looks for up to three times.
 */
class TpsRejectedTask extends TimerTask {

	final TpsObserver owner;
	final ContractID conid;

	TpsRejectedTask(TpsObserver owner, ContractID conid) {
		this.owner = owner;
		this.conid = conid;
	}

	@Override
	public void run() {
		JalvaTraManager manager = owner.owner;
		if (!JalvaTraManager.isActive(manager)) {
			return;
		}
		JalvaTraManager.getPendingContracts(manager).add(conid);
		if (!JalvaTraManager.getRetryCounts(manager).containsKey(conid)) {
			JalvaTraManager.getRetryCounts(manager).put(conid, Integer.valueOf(0));
			new BackupPriceRetry(manager, conid).run();
		}
	}
}
