/*
 * Applies a new scan list to the panel: stores it, rebuilds the list and restores the saved
 * selection before setting the action state, so that state reflects the restored selection.
 */
package scanner.similarproducts;

class ScanListUpdateTask implements Runnable {
    final ScanListChangeListener owner;
    final SimilarProductsScanList scanList;

    ScanListUpdateTask(ScanListChangeListener owner, SimilarProductsScanList newList) {
        this.owner = owner;
        this.scanList = newList;
    }

    @Override
    public void run() {
        SimilarProductsPanel.setScanList(owner.panel, this.scanList);
        SimilarProductsPanel.rebuildList(owner.panel);
        SimilarProductsPanel.restoreSelection(owner.panel, SimilarProductsPanel.getSavedSelection(owner.panel));

        // EMPTY is compared by identity; with any other list the actions target the selected scan
        // and stay enabled only while a row is selected (index not -1).
        if (SimilarProductsPanel.getScanList(owner.panel) != SimilarProductsScanList.EMPTY) {
            SimilarProductsPanel.getActions(owner.panel)
                    .setTarget(SimilarProductsPanel.getSelectedScan(owner.panel));

            SimilarProductsPanel.getActions(owner.panel).setActionsEnabled(
                    SimilarProductsPanel.getList(owner.panel).getSelectedIndex() != -1);
        } else {
            // With the EMPTY list there is nothing to act on, so the actions are disabled and the
            // loading state is cleared.
            SimilarProductsPanel.getActions(owner.panel).setActionsEnabled(false);

            SimilarProductsPanel.getActions(owner.panel).setLoading(false);
        }
    }
}
