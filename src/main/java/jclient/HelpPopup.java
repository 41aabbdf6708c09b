package jclient;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

import feature.ui.popup.PopupPanel;

/**
 * The help text of a trading page, shown as a popup over the page's table.
 */
public class HelpPopup extends PopupPanel {
  final TraderPage page;

  public HelpPopup(TraderPage page, RootPaneContainer rootPane, Component anchorComponent,
      JComponent content, Point anchor, boolean showAtRightSide, int dir) {
    super(rootPane, anchorComponent, content, anchor, showAtRightSide, dir);
    this.page = page;
  }
}
