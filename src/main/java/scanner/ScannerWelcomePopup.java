package scanner;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

import feature.ui.popup.PopupPanel;

/**
 * The welcome text of the market scanner for a new account, shown as a popup next to the
 * scanner panel.
 */
public class ScannerWelcomePopup extends PopupPanel {
    final MarketScannerPanel owner;
    final ScannerPageListener listener;

    public ScannerWelcomePopup(MarketScannerPanel owner, RootPaneContainer rootPane, Component anchorComponent,
            JComponent content, Point anchor, boolean showAtRightSide, int dir, ScannerPageListener listener) {
        super(rootPane, anchorComponent, content, anchor, showAtRightSide, dir);
        this.owner = owner;
        this.listener = listener;
    }
}
