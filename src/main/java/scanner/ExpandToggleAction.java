/*
 * Toggles a ScannerInfoPanel's summary between expanded and collapsed each time the tagged action
 * fires, reading its current state first.
 */
package scanner;

import java.awt.event.ActionEvent;

import obtator.trader.common.tag.Tag;

import trader.action.TaggedAction;

/**
 * Expands or collapses the scanner's summary panel.
 */
class ExpandToggleAction extends TaggedAction {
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
