/*
 * Text field bound to an order attribute: it shows the attribute's formatted value and, under
 * several guards, writes the text back through the order or the attribute. Every save path reads
 * the text through readText, which subclasses override to normalize it. The static flag is read by
 * the other components in this package and bypasses or reverses many of their checks.
 */
package norrivio.components;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.holder.AttributeHolder;

import javax.swing.JTextField;

import jclient.FixOrder;

import syvivio.OrderDimension;
import syvivio.OrderType;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.common.DisplayException;
import trader.common.document.NumericDocument;

public class AttributeTextField extends JTextField {
   
   // switch consulted by several components of this package; normally false
   public static boolean flag;
   
   private Attribute attribute;

   public Attribute getAttribute(){
      return attribute;
   }

   public AttributeTextField(Attribute attribute) {
      this(attribute, 0);
   }

   public AttributeTextField(Attribute attribute, int columns) {
      super(columns);
      this.attribute = attribute;
      // Restricts typed input to numbers; subclasses may replace this document.
      setDocument(new NumericDocument());
   }

   public void showValue(MarketRules rules, FixOrder order) {
      Attribute value = order.getAttributes().find(attribute.getClass());
      // With the flag false, an attribute absent from the order clears the field.
      super.setText(flag 
         ? value.formatValue(rules, order) 
         : null == value 
            ? null 
            : value.formatValue(rules, order));
   }
   
   public void saveIfEnabled(FixOrder order, OrderDimension dim, OrderType type, String side)
      throws DisplayException
   {
      try{
         // The text is applied only when the attribute applies to the set for the given type and
         // side; a DisplayException is tagged with this field as its context before it is
         // rethrown.
         if ( flag || attribute.isApplicable(
            order, AttributeHolder.attributesFor(order, type, side), dim ))
            attribute.applyTextForType(readText(order.getMarketRules(), order), order, type);
      }
      catch( DisplayException ex ){
         ex.setContext(this);
         throw ex;
      }
   }

   public void saveIfChecked(FixOrder order, Attributes set, OrderDimension dim) 
      throws DisplayException
   {
      try {
         // Unlike saveIfEnabled, this guard uses editability against the caller's attribute set.
         if ( flag || attribute.isEditable(order, set, dim))
            attribute.applyTextForAttributes(readText(order.getMarketRules(), order), order, set);
      }
      catch( DisplayException ex ){
         ex.setContext(this);
         throw ex;
      }
   }

   public void saveValue(FixOrder order, MarketRules rules) 
      throws DisplayException
   {
      // Text is written only for supported attributes, and only while the flag is false.
      if (attribute.isSupported(order) && !flag)
         order.setAttributeText(attribute.getClass(), readText(rules, order), rules);
   }

   public void saveValueIfAllowed(FixOrder order, MarketRules rules, Attributes set, OrderDimension dim) 
      throws DisplayException
   {
      if (attribute.isEditable(order, set, dim) && !flag)
         order.setAttributeText(attribute.getClass(), readText(rules, order), rules);
   }

   public boolean isEmpty() {
      return Log.isEmpty(getText());
   }

   public void updateEnabled(FixOrder order, Attributes set, OrderDimension dim) {
      setEnabled(getAttribute().isEditable(order, set, dim));
   }
   
   /**
    * The base version returns the raw text; the rules and order are there for overrides such as
    * IntegerTextField.
    */
   public String readText(MarketRules rules, FixOrder order) {
      return getText();
   }
}
