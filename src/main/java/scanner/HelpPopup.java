package scanner;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

import feature.ui.popup.PopupPanel;

/**
 * The first-use help of the market scanner, shown as a popup next to the scanner panel.
 */
class HelpPopup extends PopupPanel {
    final ScannerTable2 owner;
    final HelpPopupSelectionListener listener;

    HelpPopup(ScannerTable2 owner, RootPaneContainer rootPane, Component anchorComponent, JComponent content,
            Point anchor, boolean showAtRightSide, int dir, HelpPopupSelectionListener listener) {
        super(rootPane, anchorComponent, content, anchor, showAtRightSide, dir);
        this.owner = owner;
        this.listener = listener;
    }
}
