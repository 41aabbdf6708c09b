package scanner;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

/**
 * The Add button of the market scanner: the scan the page now shows is applied to the page as
 * its own content, kept and run from then on.
 */
class AddScanAction extends TaggedAction {
    final MarketScannerPanel panel;

    AddScanAction(MarketScannerPanel panel, FieldTag tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        panel.reapplyContent();
    }
}
