/*
 * Points the panel's actions at the scan now selected in its list, reaching the panel through the
 * ready listener's load task.
 */
package scanner.similarproducts;

class PanelRefreshTask implements Runnable {
    final ConnectionReadyListener owner;

    PanelRefreshTask(ConnectionReadyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SimilarProductsPanel.getActions(owner.owner.panel)
                .setTarget(SimilarProductsPanel.getSelectedScan(owner.owner.panel));
    }
}
