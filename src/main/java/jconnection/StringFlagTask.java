/*
 * Runnable that stores a text and a boolean and hands both to its owning connection's process
 * method when run.
 */
package jconnection;

class StringFlagTask implements Runnable {
	final String text;
	final boolean flag;
	final ConfigUploadConnection owner;


	StringFlagTask(ConfigUploadConnection owner, String text, boolean flag) {
		this.owner = owner;
		this.text = text;
		this.flag = flag;
	}


	@Override
	public void run() {
		this.owner.process(this.text, this.flag);
	}
}
