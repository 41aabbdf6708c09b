/*
 * Combo box for an enumerated attribute whose items are filled by the attribute itself. It selects
 * the order's stored enum value and enables itself when the attribute applies to the order's type
 * and side. It stores the selection when supported and is visible only while the attribute's
 * selector group is enabled.
 */
package norrivio.components;

import norrivio.EnumAttribute;
import norrivio.attribs.holder.AttributeHolder;

import jclient.FixOrder;
import jclient.TradingClient;

import jfix.TwsEnum;

import syvivio.OrderDimension;
import syvivio.OrderType;

import veldaren.ComboBoxDecorator;

public class EnumComboBox extends ComboBoxDecorator {

   private EnumAttribute attribute;
   
   public EnumAttribute getAttribute(){
      return attribute;
   }
   
   public EnumComboBox(EnumAttribute attribute) {
      this(attribute, true);
   }

   public EnumComboBox(EnumAttribute attribute, boolean autoRegister) {
      this.attribute = attribute;
      // With autoRegister false, the box has no items until the caller invokes register.
      if (autoRegister)
         register();
   }

   public void register() {
      attribute.fill(this);
   }

   public void refreshSelection(FixOrder order) {
      setSelectedItem(order.getAttributes().getEnum(attribute));
   }

   public void updateEnabled(
      FixOrder order, 
      OrderDimension dim, 
      OrderType type, 
      String side) 
   {
      super.setEnabled(attribute.isApplicable(order, AttributeHolder.attributesFor(order, type, side), dim));
   }
   
   public void saveValue(FixOrder order) {
      // The selected item is cast to TwsEnum, so every item added by fill must be of that type.
      if ( attribute.isSupported(order))
         order.setEnum(attribute, (TwsEnum) getSelectedItem());
   }
   
   public void updateVisibility() {
      setVisible( TradingClient.getInstance()
         .getSelectorController()
         .isEnabled(
            attribute.getSelector()));
   }
}
