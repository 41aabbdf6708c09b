package scanner;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.DisplayException;
import trader.common.tag.FieldTag;

/**
 * The Refresh button of the market scanner: the scan is run again with the page's current choices;
 * a choice that cannot be scanned shows its message.
 */
class RefreshScanAction extends TaggedAction {
    final MarketScannerPanel panel;

    RefreshScanAction(MarketScannerPanel panel, FieldTag tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        try {
            panel.reloadScanner();
        } catch (DisplayException ex) {
            ex.showMessage();
        }
    }
}
