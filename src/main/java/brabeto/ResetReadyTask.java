package brabeto;

import java.util.TimerTask;

/**
 * The risk feed reset the account portfolios: the model is initialized again.
 */
class ResetReadyTask extends TimerTask {

	final JalvaTraResetListener owner;

	ResetReadyTask(JalvaTraResetListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.init();
	}
}
