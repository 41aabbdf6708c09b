/*
 * Timer task that clears the registry's reset task reference while holding the registry's lock. It
 * then flags the registry's sessions as needing a reset.
 */
package app.jalvatra;

import java.util.Collection;
import java.util.Iterator;
import java.util.TimerTask;

class JalvaTraResetTask extends TimerTask {
	final JalvaTraRegistry owner;
	
	JalvaTraResetTask(JalvaTraRegistry owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Only clearing the reference happens under the registry lock; the sessions are flagged
		// after the lock is released.
		synchronized (owner) {
			JalvaTraRegistry.setResetTask(owner, (TimerTask)null);
		}
		Collection sessions = JalvaTraRegistry.sessionsOf(owner).values();
		for( Iterator iter = sessions.iterator(); iter.hasNext(); ){
			((JalvaTraSession)iter.next()).setNeedsReset(true);
		    if (JalvaTraRegistry.altFlow) {
                break;
            }
		}
		
		
		
	}
}
