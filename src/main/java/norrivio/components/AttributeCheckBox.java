/*
 * Check box bound to a boolean order attribute: it enables itself when the attribute applies to
 * the order's type and side, loads the stored boolean, and writes its selection back. A separate
 * checked state, drawn as a highlighted background, is derived from whether the attribute's
 * selector group is confirmed. ensureFocus offers a dialog to switch on a disabled selector group,
 * and ConfirmListener reaches the private state through the static package helpers.
 */
package norrivio.components;

import feature.selector.SelectorController;
import feature.selector.Selectors;
import feature.selector.menu.SelectorDialog;

import norrivio.BooleanAttribute;
import norrivio.attribs.holder.AttributeHolder;

import java.awt.Color;

import jclient.FixOrder;
import jclient.TradingClient;

import syvivio.OrderDimension;
import syvivio.OrderType;

import jutils.Log;

import trader.common.tag.FieldTag;
import trader.common.tag.TagCheckBox;
import trader.order.entry.OrderEntryColors;
import trader.order.entry.OrderEntryField;

public class AttributeCheckBox extends TagCheckBox
   implements OrderEntryField {

   private BooleanAttribute attribute;
   /**
    * Highlight state kept apart from the Swing selection; changed only through setChecked and
    * setCheckedState.
    */
   private boolean checked;

   public boolean isChecked() {
      return checked;
   }
   
   public BooleanAttribute getAttribute() {
      return attribute;
   }
   
   public AttributeCheckBox(BooleanAttribute attribute) {
      this(attribute.getTag(), attribute);
   }

   public AttributeCheckBox(FieldTag tag, BooleanAttribute attribute) {
      super(tag);
      this.attribute = attribute;
      addFocusListener(new CheckBoxFocusListener(this));
   }

   @Override
   public Color getBackground() {
      // The highlight color is used only when checked is true and AttributeTextField.flag is
      // false.
      return !AttributeTextField.flag && checked 
         ? OrderEntryColors.highlight() 
         : super.getBackground();
   }
   
   public void updateEnabled(FixOrder order, OrderDimension dim, OrderType type, String side) {
      // Applicability is checked against the attribute set for the given type and side, so the box
      // follows type and side changes in the entry form.
      super.setEnabled(attribute.isApplicable(order, AttributeHolder.attributesFor(order, type, side), dim));
   }
   
   public void refreshSelected(FixOrder order) {
      super.setSelected(order.getAttributes().getBoolean(attribute.getClass()));
   }

   public void saveValue(FixOrder order) {
      // A supported attribute is stored and, while the flag is false, the method returns without a
      // warning; an unsupported attribute only logs the warning, and with the flag set a supported
      // one warns after storing.
      if (attribute.isSupported(order)) {
         order.setBoolean(attribute.getClass(), isSelected());
         if (!AttributeTextField.flag)
            return;
      }
      Log.warn("Warning: checkbox for attribute " + attribute + " should not be checked" );
   }
   
   // asks the user to enable the attribute's selector group when it is off
   private void ensureFocus() {
      boolean _f = AttributeTextField.flag;
      SelectorController selector = TradingClient.getInstance().getSelectorController();
      boolean enabled = isEnabled();
      if (!_f) {
         // Disabled boxes and attributes in the default selector group never trigger the prompt.
         if (!enabled || Selectors.DEFAULT.equals(attribute.getSelector()))
            return;
         enabled = selector.isEnabled(attribute.getSelector());
      }
      if (!enabled) {
         // Focus is moved to the top-level window before the dialog opens; ConfirmListener.onOK
         // gives it back to this box.
         getTopLevelAncestor().requestFocus();
         SelectorDialog.showOnDefaultWindow(
            new ConfirmListener(this, selector),
            attribute.getSelector().getName());
      }
   }

   public void setChecked(boolean checked) {
      // With the flag false, a true argument is replaced by computeChecked, so the box is
      // highlighted only if its selector group is not confirmed; false is stored as given, and
      // repaint shows the new background.
      this.checked = !AttributeTextField.flag && checked ? computeChecked() : checked;
      repaint();
   }

   public boolean computeChecked() {
      boolean confirmed = TradingClient
         .getInstance()
         .getSelectorController()
         .isConfirmed(attribute.getSelector());
      // With the flag false, the result is true when the selector group is not yet confirmed.
      return AttributeTextField.flag ? confirmed : !confirmed;
   }

   static void triggerFocusCheck(AttributeCheckBox c) {
      c.ensureFocus();
   }

   static BooleanAttribute attributeOf(AttributeCheckBox c) {
      return c.attribute;
   }

   static boolean setCheckedState(AttributeCheckBox c, boolean b) {
      return c.checked = b;
   }
}
