package brabeto;

/**
 * Check risk was switched on: the analysis listens to the account's positions.
 */
class EnableCheckRiskTask implements Runnable {

	final BrabeToController owner;

	EnableCheckRiskTask(BrabeToController owner) {
		this.owner = owner;
	}

	public void run() {
		BrabeToController.updateRiskNavListeningOf(owner, true);
	}
}
