package renretec;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys typed in the underlyings table build the search text and restart the search timer.
 */
class SearchKeyListener extends KeyAdapter {
    final UnderlyingTable table;

    SearchKeyListener(UnderlyingTable table) {
        this.table = table;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        if (Character.isLetterOrDigit(c) || c == '.' || c == ' ') {
            UnderlyingTable.appendSearchText(table, String.valueOf(c));
            UnderlyingTable.runSearch(table);
            UnderlyingTable.searchTimerOf(table).schedule();
        }
    }
}
