/*
 * Timer task that runs when a JalvaTra's dependency check times out. Under the JalvaTra's lock it
 * forces each pending risk position and logs the state of any position still pending. It then
 * clears the timeout task and finishes the check.
 */
package app.jalvatra;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

import jutils.Log;

class DependencyTimeoutTask extends TimerTask {
	final JalvaTra owner;
	
	DependencyTimeoutTask(JalvaTra owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {

        boolean altFlow = JalvaTraRegistry.altFlow;

		// A cancelled owner is skipped before its lock is taken.
		if (!altFlow && JalvaTra.isCancelled(owner)) {
			return;
		}
		synchronized (JalvaTra.lockOf(owner)) {
			try {
				Log.info("DependencyCheckBackTimer TIMEOUT");
				// The pending keys are copied so that the loop never iterates the live map while
				// forcePosition works on it.
				HashSet keys = new HashSet(JalvaTra.pendingOf(owner).keySet());
				Iterator iter = keys.iterator();
				boolean stoppedEarly = false;
				while (iter.hasNext()) {
					RiskPosition task = (RiskPosition)iter.next();
					JalvaTra.forcePosition(owner, task);
					if (altFlow) {
						stoppedEarly = true;
						break;
					}
				}
				// After an early stop the remaining key iterator is read on
				if (!stoppedEarly) {
					iter = JalvaTra.pendingOf(owner).entrySet().iterator();
				}
				// Each entry still pending maps a position to an Integer state code, which
				// describeState turns into text for the log line.
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry)iter.next();
					RiskPosition task = (RiskPosition)entry.getKey();
					Integer key = (Integer)entry.getValue();
					Log.info("Dependency solving: " + task.describeContract() + 
							"(" + task.getContractId() + "): " + 
							JalvaTra.describeState(owner, key.intValue()));
					if (altFlow) {
						return;
					}
				}
				// The owner's timeout task reference is cleared before finishCheck runs.
				JalvaTra.setTimeoutTask(owner, (DependencyTimeoutTask)null);
				JalvaTra.finishCheck(owner);
			}
			catch (Throwable e) {
				Log.error(e);
			}
		}
	}
}
