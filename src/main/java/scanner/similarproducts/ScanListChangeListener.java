/*
 * Receives a new scan list and hands it to a ScanListUpdateTask through invokeLater, so the panel
 * changes on the Swing event thread.
 */
package scanner.similarproducts;

import javax.swing.SwingUtilities;

class ScanListChangeListener implements ScanListObserver {
    final SimilarProductsPanel panel;

    ScanListChangeListener(SimilarProductsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScanListChanged(SimilarProductsScanList newList) {
        SwingUtilities.invokeLater(new ScanListUpdateTask(this, newList));
    }
}
