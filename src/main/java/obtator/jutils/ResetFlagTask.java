/*
 * Clears the busy flag of the listener's LinkClickGuard; LinkActivationListener schedules this one
 * second after a click.
 */
package obtator.jutils;

class ResetFlagTask	implements Runnable {

    final LinkActivationListener listener;
    
    ResetFlagTask(LinkActivationListener listener) {    	
  	  this.listener = listener;
    }

	public void run() {
		LinkClickGuard.setBusy(listener.owner, false);
	}
}
