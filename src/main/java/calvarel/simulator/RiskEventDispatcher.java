/*
 * Runs replayed events one at a time on a daemon thread fed through a fair, bounded blocking
 * queue. ReplayEngine enqueues parsed events from its own thread while run takes and dispatches
 * them with the replay index given at construction. Stopping is a handshake: shutdown sets
 * drainRequested and clears running, queues a CtrlShutdownEvent to wake the blocking take, then
 * joins; the loop ends once running is false and the queue is empty.
 */
package calvarel.simulator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

import jutils.GlobalFlags;
import calvarel.events.EventRecord;

/**
 * Dispatches replayed events on its own thread.
 */


public class RiskEventDispatcher extends Thread {

	private ArrayBlockingQueue eventQueue = null;
	
	private volatile boolean running = true;
	
	private volatile boolean drainRequested = false;

	private int replayIndex = 0;

	public RiskEventDispatcher(String threadName, int replayIndex) {
        super();
        boolean isDebug = ProgressFrame.debugFlag;

        // Capacity 1024 bounds memory; a fair queue serves blocked producers in arrival order.
        eventQueue = new ArrayBlockingQueue(1024, true);
		this.replayIndex = replayIndex;
        setName(threadName);
		setDaemon(true);
        // The thread starts inside the constructor, so it is already waiting on take before the
        // first enqueue.
        start();

        if(GlobalFlags.debugMode) {
            ProgressFrame.debugFlag = !isDebug;
        }
    }

    /**
     * Returns true only when the event was accepted; after requestStop, or for a null event, it
     * prints a message and returns false.
     */
    public synchronized boolean enqueue(EventRecord event) {
        boolean isDebug = ProgressFrame.debugFlag;
        EventRecord event1;
        if (running) {
            event1 = event;
            if(!isDebug) {
                if(event1 != null) {
                    try {
                        eventQueue.put(event);
                        return true;
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                event1 = event;
            }
        } else {
            event1 = event;
        }
        if(event1 != null) {
            System.err.println("The queue has already been stopped, msg ignored");
            if(!isDebug) {
                return false;
            }
        }
        System.err.println("The queue has already been stopped, or null msg arrived");
        return false;
    }

    @Override
	public void run() {
        boolean isDebug = ProgressFrame.debugFlag;

		dispatchLoop:
		while(this.running || !this.eventQueue.isEmpty()) {
			Object o = null;
			try {
				o = this.eventQueue.take();
				dispatch((EventRecord)o);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// once shutdown was requested, dispatch whatever is still queued
			boolean drain = this.drainRequested;
            if(!isDebug){
                // Outside debug mode a drain only happens when something is left to take.
                drain = drain && eventQueue.size() > 0;
            }
            if (drain) {
                ArrayList l = new ArrayList();
                eventQueue.drainTo(l);
                Iterator i = l.iterator();
                for (; i.hasNext(); ) {
                    Object obj = i.next();
                    dispatch((EventRecord) obj);
                    if(isDebug) {
                        continue dispatchLoop;
                    }
                }
            }
            if(isDebug) {
                break;
            }

		}
	}
	
	private void dispatch(EventRecord msg) {
        try {
            msg.dispatch(replayIndex);
        }
        catch (Exception e) {
            System.err.println("----[EVENT BUG]----");
            System.err.println(msg.toString());
            e.printStackTrace();
            System.err.println("-----------------------------");
        }
        // The control event is excluded so the bar counts only replayed events.
        if (!(msg instanceof CtrlShutdownEvent))
            ReplayEngine.getInstance().getProgressFrame().scheduleProgressStep();
    }

	public void shutdown() {
        boolean isDebug = ProgressFrame.debugFlag;

        this.drainRequested = true;

        if(!isDebug) {
            requestStop();
            // Called from the dispatch thread itself, joining would wait on itself forever, so it
            // returns after the stop request.
            if(Thread.currentThread() == this){
                return;
            }
        }
        try {
            join();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
	
    /**
     * Clears running before queuing the control event, so the loop exits once it is taken. From
     * another thread the put may wait if the queue is full.
     */
    public void requestStop() {
        try {
            running = false;
            if (Thread.currentThread() == this) {
                // offer does not block: a dispatch thread waiting on its own full queue could
                // never be freed.
                eventQueue.offer(new CtrlShutdownEvent(this));
            } else {
                eventQueue.put(new CtrlShutdownEvent(this));
            }
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
