package brabeto;

/**
 * Check risk was switched off: the analysis stops listening to the account's positions.
 */
class DisableCheckRiskTask implements Runnable {

	final BrabeToController owner;

	DisableCheckRiskTask(BrabeToController owner) {
		this.owner = owner;
	}

	public void run() {
		BrabeToController.updateRiskNavListeningOf(owner, false);
	}
}
