/*
 * Switches a scanner page between showing more and fewer settings. Each action flips a flag,
 * relabels the button to offer the opposite choice, and tells the page's settings to show more or
 * less.
 */
package scanner;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.TagLabels;

public class ViewToggleAction extends TaggedAction {
  final ScannerPage2 owner;
  
  /**
   * False is the initial, shorter view, in which the button offers "show more".
   */
  private boolean toggled = false;
  
  private void flip() {
    this.toggled = !this.toggled;
  }
  
  private void reset() {
    this.toggled = false;
  }
  
  public ViewToggleAction(ScannerPage2 owner) {
    super(TagLabels.SHOW_MORE.getText());
    this.owner = owner;
  }
  
  @Override
  public void onAction(ActionEvent e) {
    perform();
  }
  
  public void perform() {
    flip();
    updateLabel();
    apply();
  }
  
  private void apply() {
    // Without settings only the flag and the label change; nothing is shown or hidden.
    if (this.owner.getSettings() == null)
      return; 
    if (this.toggled) {
      this.owner.getSettings().showMore();
      return;
    }
    this.owner.getSettings().showLess();
  }
  
  private void updateLabel() {
    String newText = this.toggled ? TagLabels.SHOW_LESS.getText() : TagLabels.SHOW_MORE.getText();
    getButton().setText(newText);
  }
  
  /**
   * Returns to the initial flag and label without calling showLess on the settings.
   */
  public void resetToggle() {
    reset();
    updateLabel();
  }

  static boolean isToggled(ViewToggleAction action) {
    return action.toggled;
  }
}
