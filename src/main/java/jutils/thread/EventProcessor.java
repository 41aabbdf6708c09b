/*
 * Queues posted objects under the queue's lock and hands them to process one at a time, in posting
 * order, on a single daemon thread that the first post starts.
 */
package jutils.thread;

import java.util.LinkedList;

/**
 * Hands posted objects, in order, to process() on a daemon thread of its own.
 */
public abstract class EventProcessor {
    private final LinkedList<Object> queue = new LinkedList<Object>();
    private Thread thread;

    protected EventProcessor() {
    }

    public abstract void process(Object event);

    public void post(Object event) {
        synchronized (queue) {
            queue.addLast(event);
            if (thread == null) {
                thread = new Thread(new Runnable() {
                    public void run() {
                        loop();
                    }
                }, getClass().getSimpleName());
                thread.setDaemon(true);
                thread.start();
            }
            // Wakes the loop if it is waiting on an empty queue.
            queue.notifyAll();
        }
    }

    private void loop() {
        while (true) {
            Object event;
            synchronized (queue) {
                while (queue.isEmpty()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                event = queue.removeFirst();
            }
            try {
                // Runs outside the lock, so post does not wait for process; a RuntimeException is
                // logged and the loop moves on to the next object.
                process(event);
            } catch (RuntimeException e) {
                jutils.Log.error(e);
            }
        }
    }
}
