/*
 * Runnable that sets the login progress dialog's status to the current attempt number, for example
 * "Login in progress (attempt #2)".
 */
package jconnection;

class LoginProgressTask implements Runnable {
	final LoginThread owner;
	final LoginProgressDialog window;
	final int attempt;


	LoginProgressTask(LoginThread owner, LoginProgressDialog window, int attempt) {
		this.owner = owner;
		this.window = window;
		this.attempt = attempt;
	}


	@Override
	public void run() {
		this.window.setStatus("Login in progress (attempt #" + this.attempt + ")");
	}
}
