package scanner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.DisplayException;

/**
 * The row-count combo of the market scanner: the chosen count (the unlimited entry gives -1)
 * becomes the scan's maximum row count, and the scan is run again when it changed.
 */
class CountComboListener implements ActionListener {
    final MarketScannerPanel panel;

    CountComboListener(MarketScannerPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        Object chosen = MarketScannerPanel.countComboOf(panel).getSelectedItem();
        int count = chosen instanceof Integer ? ((Integer) chosen).intValue() : -1;
        if (panel.getRequestedContent().getMaxItems() == count)
            return;
        panel.getRequestedContent().setMaxItems(count);
        try {
            panel.reloadScanner();
        } catch (DisplayException ex) {
            ex.showMessage();
        }
    }
}
