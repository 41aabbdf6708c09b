package scanner;

import java.awt.event.ActionEvent;

import trader.action.CustomizeLayoutAction;
import trader.common.tag.FieldTag;

/**
 * Layout action that reapplies the panel's content and ignores the event.
 */
class ReapplyAction extends CustomizeLayoutAction {
  final MarketScannerPanel panel;
  
  ReapplyAction(MarketScannerPanel panel, FieldTag tag) {
    super(tag);
    this.panel = panel;
  }
  
  @Override
  public void onAction(ActionEvent e) {
    this.panel.reapplyContent();
  }
}
