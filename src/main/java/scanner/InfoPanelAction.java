/*
 * A tagged action whose only effect is to make the given scanner info panel recompute its width
 * through the panel's static helper.
 */
package scanner;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class InfoPanelAction extends TaggedAction {
  final ScannerInfoPanel panel;
  
  InfoPanelAction(ScannerInfoPanel panel, FieldTag tag) {
    super(tag);
    this.panel = panel;
  }
  
  @Override
  public void onAction(ActionEvent e) {
    ScannerInfoPanel.updateWidth(this.panel);
  }
}
