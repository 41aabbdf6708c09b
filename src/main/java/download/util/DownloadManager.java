package download.util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jutils.Logger;

/**
 * Downloads the queued jars one after the other on a worker thread once started. A failed jar is
 * tried again (up to MAX_TRIES times); the callback hears when all are done or one failed for
 * good, and is asked between jobs whether to stop.
 */
public class DownloadManager {
    private static final int MAX_TRIES = 3;

    private final LinkedList<JarDescriptor> queue = new LinkedList<JarDescriptor>();
    private final List<DownloadListener> listeners = new ArrayList<DownloadListener>();
    private final java.util.Map<JarDescriptor, Integer> tries = new java.util.HashMap<JarDescriptor, Integer>();
    private final DownloadConfig config = new DownloadConfig(30000, 60000, null);
    private DownloadJob current = new IdleDownloadJob(this, new DownloadManagerAccessTag());
    private boolean failed;
    private Thread worker;

    public DownloadManager() {
    }

    public synchronized void enqueue(JarDescriptor jar) {
        queue.addLast(jar);
    }

    public synchronized void addListener(DownloadListener l) {
        listeners.add(l);
    }

    /** Starts the downloads; callback hears the end. A second call while running does nothing. */
    public synchronized void start(final DownloadCallback callback) {
        if (worker != null && worker.isAlive()) {
            return;
        }
        worker = new Thread(new Runnable() {
            public void run() {
                runQueue(callback);
            }
        }, "JTS-Download");
        worker.setDaemon(true);
        worker.start();
    }

    /** Stops the running download. */
    public synchronized void cancel() {
        queue.clear();
        current.cancel();
    }

    private void runQueue(DownloadCallback callback) {
        while (true) {
            JarDescriptor jar;
            synchronized (this) {
                if (queue.isEmpty() || failed) {
                    break;
                }
                jar = queue.removeFirst();
            }
            if (callback != null && callback.isAborted()) {
                Logger.info("Download aborted");
                return;
            }
            if (callback != null) {
                callback.abort();
            }
            DownloadTask task = new DownloadTask(this, jar);
            synchronized (this) {
                current = task;
            }
            task.run();
        }
        synchronized (this) {
            current = new IdleDownloadJob(this, new DownloadManagerAccessTag());
        }
        if (callback == null) {
            return;
        }
        if (failed) {
            callback.onDownloadError();
        } else {
            callback.onDownloadComplete();
        }
    }

    static List getListeners(DownloadManager manager) {
        synchronized (manager) {
            return new ArrayList<DownloadListener>(manager.listeners);
        }
    }

    static DownloadConfig getConfig(DownloadManager manager) {
        return manager.config;
    }

    /** A failed download: queued again until it failed MAX_TRIES times. */
    static void schedule(DownloadManager manager, PendingDownload pd) {
        synchronized (manager) {
            JarDescriptor jar = pd.getJar();
            Integer n = manager.tries.get(jar);
            int count = n == null ? 1 : n.intValue() + 1;
            manager.tries.put(jar, Integer.valueOf(count));
            if (count >= MAX_TRIES) {
                Logger.error("Giving up download of " + jar.getUrl());
                manager.failed = true;
            } else {
                manager.queue.addLast(jar);
            }
        }
    }
}
