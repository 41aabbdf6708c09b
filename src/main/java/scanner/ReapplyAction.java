/*
 * A tagged action that makes the market scanner panel reapply its content; the event is not read.
 */
package scanner;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class ReapplyAction extends TaggedAction {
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
