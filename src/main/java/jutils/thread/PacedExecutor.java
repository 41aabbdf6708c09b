/*
 * Starts one daemon thread at construction that takes queued tasks first in, first out, runs each,
 * then sleeps minDelay ms before taking the next, so runs start at least minDelay apart. shutdown
 * drops queued tasks, and execute ignores tasks after it.
 */
package jutils.thread;

import java.util.LinkedList;

/**
 * Runs tasks one at a time on its own daemon thread, at least minDelay ms apart.
 */
public class PacedExecutor {
    private final LinkedList<Runnable> queue = new LinkedList<Runnable>();
    private final int minDelay;
    private final Thread thread;
    private volatile boolean stopped;

    protected PacedExecutor(String name, int minDelay) {
        this.minDelay = minDelay;
        thread = new Thread(new Runnable() {
            public void run() {
                loop();
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    public static PacedExecutor create(String name, int minDelay) {
        return new PacedExecutor(name, minDelay);
    }

    public void execute(Runnable task) {
        synchronized (queue) {
            if (stopped) {
                return;
            }
            queue.addLast(task);
            // Wakes the worker thread if it waits for work.
            queue.notifyAll();
        }
    }

    public void shutdown() {
        synchronized (queue) {
            stopped = true;
            // Clearing and notifying lets the waiting loop see stopped and end its thread.
            queue.clear();
            queue.notifyAll();
        }
    }

    private void loop() {
        while (true) {
            Runnable task;
            synchronized (queue) {
                while (queue.isEmpty() && !stopped) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (stopped) {
                    return;
                }
                task = queue.removeFirst();
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                jutils.Log.error(e);
            }
            // The pause follows every task, including one that threw, even when more tasks are
            // waiting.
            try {
                Thread.sleep(minDelay);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
