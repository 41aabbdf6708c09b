/*
 * Dialog callback for AttributeCheckBox: on OK it enables the attribute's selector group and
 * clears the box's highlight. It then toggles the box's selection while the flag is false and
 * returns focus to it; cancel does nothing.
 */
package norrivio.components;

import feature.selector.SelectorController;
import feature.selector.menu.DialogCallback;

class ConfirmListener 
   implements DialogCallback{
   final SelectorController selector;
   
   final AttributeCheckBox owner;

   ConfirmListener (AttributeCheckBox owner, SelectorController selector) {
      this.owner = owner;
      this.selector = selector;
   }

   public void onOK() {
      selector.setEnabled(AttributeCheckBox.attributeOf(owner).getSelector(), true);
      AttributeCheckBox.setCheckedState(owner, false);
      boolean selected = owner.isSelected();
      owner.setSelected(AttributeTextField.flag ? selected : !selected);
      owner.requestFocus();
   }
   
   public void onCancel() {
   }
}
