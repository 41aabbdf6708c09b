package brabeto;

/**
 * Runs on the initializer thread: resets the analysis.
 */
class ResetTask implements Runnable {

	final BrabeToController owner;

	ResetTask(BrabeToController owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			owner.reset();
		} finally {
			BrabeToController.setInitThread(owner, null);
		}
	}
}
