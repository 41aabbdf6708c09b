package renretec;

/**
 * Runs when typing in the underlyings table pauses: the typed text is searched, then cleared.
 */
class SearchPauseTask implements Runnable {
    final UnderlyingTable table;

    SearchPauseTask(UnderlyingTable table) {
        this.table = table;
    }

    public void run() {
        UnderlyingTable.runSearch(table);
        UnderlyingTable.updateSearchText(table, "");
    }
}
