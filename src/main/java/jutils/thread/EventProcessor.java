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

    public abstract void process(Object obj);

    public void post(Object obj) {
        synchronized (queue) {
            queue.addLast(obj);
            if (thread == null) {
                thread = new Thread(new Runnable() {
                    public void run() {
                        loop();
                    }
                }, getClass().getSimpleName());
                thread.setDaemon(true);
                thread.start();
            }
            queue.notifyAll();
        }
    }

    private void loop() {
        while (true) {
            Object obj;
            synchronized (queue) {
                while (queue.isEmpty()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                obj = queue.removeFirst();
            }
            try {
                process(obj);
            } catch (RuntimeException e) {
                jutils.Log.error(e);
            }
        }
    }
}
