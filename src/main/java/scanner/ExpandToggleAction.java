package scanner;

import java.awt.event.ActionEvent;

import obtator.trader.common.tag.Tag;

import trader.action.CustomizeLayoutAction;

/**
 * Expands or collapses the scanner's summary panel.
 */
class ExpandToggleAction extends CustomizeLayoutAction {
    private final ScannerInfoPanel panel;

    ExpandToggleAction(ScannerInfoPanel panel, Tag tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void actionTriggered(ActionEvent e) {
        panel.setExpanded(!panel.isExpanded());
    }
}
