/*
 * Integer-valued attribute field: it formats input with an integer NumberFormat, or switches to a
 * non-strict decimal document when the instrument's size rules are fractional. readText normalizes
 * the text through getIntValue, giving either the instrument's size-display format or a plain
 * decimal string, and falls back to the raw text when parsing fails.
 */
package norrivio.components;

import norrivio.Attribute;

import java.text.NumberFormat;
import java.text.ParseException;

import jclient.FixOrder;

import jmarketrules.MarketRules;

import jutils.Log;
import jutils.NumberFormatDocument;

import feature.market.SizeDisplay;

import trader.common.document.TextInputDocument;
import trader.common.document.Documents;
import trader.common.DisplayException;

public class IntegerTextField extends AttributeTextField {

   /**
    * NumberFormat instances are not synchronized, so this shared one must be used from one thread
    * at a time.
    */
   private static final NumberFormat integerFormat = NumberFormat.getIntegerInstance();

   public IntegerTextField(Attribute attribute) {
      this(attribute, 0);
   }

   public IntegerTextField(Attribute attribute, int columns) {
      super(attribute, columns);
      setFormat(integerFormat);
   }

   private void setFormat(NumberFormat integerFormat) {
      NumberFormatDocument docu = new NumberFormatDocument(integerFormat);
      setDocument(docu);
      docu.attachCaret(getCaret());
   }

   @Override
   public String readText(MarketRules rules, FixOrder order) {
      boolean _f = flag;
      String readText = super.getText();
      // While the flag is false, empty text is returned unchanged before any parsing is attempted.
      boolean fractional = Log.isEmpty(readText);
      if ( !_f && fractional )
         return readText;
      
      try {
         if (!_f) {
            SizeDisplay disp = order.getInstrument().getSizeDisplay();
            fractional = disp.getRules().isFractional();
         }
         // For example, text "1,200" on a non-fractional instrument in a locale with comma
         // grouping comes back as "1200".
         if (fractional)
            return order.getInstrument().getSizeDisplay().format(
               getIntValue(rules, order));
         
         else return "" + getIntValue(rules, order);
      }
      catch (DisplayException ex){
         // Unparseable text is passed on unchanged instead of raising an error here.
         return readText;
      }
   }

   public int getIntValue(MarketRules rules, FixOrder order) 
      throws DisplayException 
   {
      try {
         boolean fractional = order.getInstrument().getSizeDisplay().getRules().isFractional();
         if (flag)
            return fractional ? 1 : 0;
         if (!fractional)
            return integerFormat.parse(super.getText()).intValue();
         // Fractional instruments are parsed by the market rules, which take the instrument into
         // account.
         return rules.parseSize(super.getText(), order.getInstrument());
      } 
      catch (ParseException e) {
         // The ParseException is rewrapped as a DisplayException so the save methods of
         // AttributeTextField can attach this field as context.
         throw new DisplayException(e.getLocalizedMessage());
      }
   }

   @Override
   public void showValue(MarketRules rules, FixOrder order) {
      // The document is chosen before the text is set, so the shown value goes through the
      // matching validation.
      setValidation(order.getInstrument().getSizeDisplay().getRules().isFractional());
      super.showValue(rules, order);
   }

   public void setValidation(boolean fractional) {
      if (!fractional) {
         // A fresh integer format is used here rather than the shared one.
         setFormat(NumberFormat.getIntegerInstance());
         if (!flag) return;
      }
      TextInputDocument docu = Documents.createDecimal();
      docu.setStrict(false);
      setDocument(docu);
   }

   public void setIntValue(int value) {
      boolean _f = flag;
      // Negative values and Integer.MAX_VALUE clear the field; for example, -1 and 2147483647 both
      // show empty, and 25 shows "25".
      if (!_f && value < 0) {
         setText("");
         return;
      }
      if (value != Integer.MAX_VALUE) {
         setText(Integer.toString(value));
         if (!_f) return;
      }
      setText("");
   }
}
