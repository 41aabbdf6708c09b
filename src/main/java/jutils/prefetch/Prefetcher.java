package jutils.prefetch;

import jclient.context.ClientContext;

/**
 * Warms up what the first windows of a session need (look and feel classes) in the background.
 */
public final class Prefetcher {

    private Prefetcher() {
    }

    public static void start(ClientContext context) {
        jutils.Log.debug("prefetch for " + (context == null ? "-" : context.getUserName()));
        ClassPreloader.preload(javax.swing.JTable.class);
        ClassPreloader.preload(javax.swing.JTree.class);
        ClassPreloader.preload(javax.swing.JFileChooser.class);
    }
}
