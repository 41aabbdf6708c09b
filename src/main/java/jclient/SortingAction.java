package jclient;

/**
 * Runs when the table's sorting pacer fires: the page's rows are sorted again, unless sorting is
 * switched off for the table.
 */
class SortingAction implements Runnable {
    final CustomTable table;

    SortingAction(CustomTable table) {
        this.table = table;
    }

    public void run() {
        if (table.sortingEnabled() && table.pageSorter() != null) {
            table.pageSorter().resort(false);
        }
    }
}
