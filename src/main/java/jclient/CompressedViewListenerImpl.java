package jclient;

import trader.common.page.CompressedViewListener;

/**
 * Keeps a table's compressed-view header in step with its window's handler: the hidden rows it
 * shows, and the plain header again once the page is back in its normal view.
 */
class CompressedViewListenerImpl implements CompressedViewListener {
    final CustomTable table;

    CompressedViewListenerImpl(CustomTable table) {
        this.table = table;
    }

    public void hiddenRowsChanged(int hiddenRows) {
        CustomTable.updateHiddenRowsInfoOf(table);
    }

    public void viewRestored() {
        CustomTable.switchHeaderToNormalViewOf(table);
    }
}
