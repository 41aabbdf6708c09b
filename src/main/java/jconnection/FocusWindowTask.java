/*
 * Runnable that shows, raises and focuses the login progress dialog; with ConnectionHub.flag
 * clear, a cancelled login skips all three.
 */
package jconnection;

class FocusWindowTask implements Runnable {
	final LoginThread owner;
	final LoginProgressDialog window;


	FocusWindowTask(LoginThread owner, LoginProgressDialog window) {
		this.owner = owner;
		this.window = window;
	}


	@Override
	public void run() {
		if (!ConnectionHub.flag) {
			if (LoginThread.isCancelled(this.owner)) {
				return;
			}

			this.window.setVisible(true);
			this.window.toFront();
		}
		this.window.requestFocus();
	}
}
