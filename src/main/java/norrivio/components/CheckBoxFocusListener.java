package norrivio.components;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * When the check box gains the focus, asks the user to switch on its attribute's selector group
 * if that group is off.
 */
class CheckBoxFocusListener extends FocusAdapter {
   final AttributeCheckBox owner;

   CheckBoxFocusListener(AttributeCheckBox owner) {
      this.owner = owner;
   }

   @Override
   public void focusGained(FocusEvent e) {
      AttributeCheckBox.triggerFocusCheck(owner);
   }
}
