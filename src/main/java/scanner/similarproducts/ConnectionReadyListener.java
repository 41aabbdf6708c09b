/*
 * Reacts to the service-ready notice by queueing a PanelRefreshTask with invokeLater, so the panel
 * is touched only on the Swing event thread.
 */
package scanner.similarproducts;

import javax.swing.SwingUtilities;

import jconnection.service.ServiceReadyListener;

class ConnectionReadyListener implements ServiceReadyListener {
    final ScanListLoadTask owner;

    ConnectionReadyListener(ScanListLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceReady() {
        SwingUtilities.invokeLater(new PanelRefreshTask(this));
    }
}
