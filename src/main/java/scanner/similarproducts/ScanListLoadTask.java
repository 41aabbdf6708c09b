/*
 * Loads the panel's scan list: unless the client is offline it first initializes the scanner
 * context, then rebuilds the list, restores the saved selection, and queues a
 * ConnectionReadyListener so the actions are retargeted once the service is ready.
 */
package scanner.similarproducts;

import feature.configure.panels.generic.GenericPanelSupport;

import jclient.TradingClient;

import scanner.ScannerSupport;

class ScanListLoadTask implements Runnable {
    final SimilarProductsPanel panel;

    ScanListLoadTask(SimilarProductsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        TradingClient c = GenericPanelSupport.getClient();

        if (!c.getSettings().isOffline()) {
            ScannerSupport.initialize(SimilarProductsPanel.getScannerContext(panel));
        }

        SimilarProductsPanel.rebuildList(panel);

        SimilarProductsPanel.restoreSelection(panel, SimilarProductsPanel.getSavedSelection(panel));

        jclient.App.getInstance().getReadyQueue().add(new ConnectionReadyListener(this));
    }
}
