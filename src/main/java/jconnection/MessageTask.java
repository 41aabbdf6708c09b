/*
 * Runnable that passes its stored message and owning connection to
 * ConfigUploadConnection.handleS3SupportStatic when run.
 */
package jconnection;

class MessageTask implements Runnable {
	final ConfigUploadConnection owner;
	final String message;


	MessageTask(ConfigUploadConnection owner, String message) {
		this.owner = owner;
		this.message = message;
	}


	@Override
	public void run() {
		ConfigUploadConnection.handleS3SupportStatic(this.owner, this.message);
	}
}
