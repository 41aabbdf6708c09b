/*
 * Lays out a check box for a boolean attribute on one horizontal line, followed by an optional
 * title label. It reports the attribute's selector group to selector-aware code.
 */
package norrivio.components;

import feature.selector.SelectorGroup;

import norrivio.BooleanAttribute;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.SelectorAware;
import obtator.trader.common.tag.TagLabel;

import jutils.GlobalFlags;
import jutils.Log;

import trader.common.tag.FieldTag;

public class AttributeCheckBoxPanel extends JPanel
   implements SelectorAware {
   
   private final TagLabel label;
   
   private final AttributeCheckBox checkBox;
   
   public AttributeCheckBox getCheckBox() {
      return checkBox;
   }
   
   public AttributeCheckBoxPanel(BooleanAttribute attribute) {
      this(attribute, (String)null);
   }
   
   public AttributeCheckBoxPanel(BooleanAttribute attribute, FieldTag tag) {
      this(attribute, 
         null != tag ? tag.getLabel() : null);
   }
   
   public AttributeCheckBoxPanel(BooleanAttribute attribute, String title) {
      boolean _f = AttributeTextField.flag;
      checkBox = createCheckBox(attribute);
      // While the flag is false, a null or empty title produces no label, and then neither the
      // strut nor a label is added.
      label = !_f && !Log.isNotEmpty(title) 
         ? null 
         : TagLabel.create(title);

      setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
      add(checkBox);
      if (!_f && label != null) {
         // A 5-pixel gap separates the box from its label.
         add(Box.createHorizontalStrut(5));
         add(label);
      }
      // With AttributeTextField.flag set, a label is created but not added, and GlobalFlags.flag
      // is toggled.
      if (_f)
         GlobalFlags.flag = !GlobalFlags.flag;
   }

   /**
    * Subclasses may override this to supply another check box; it runs during construction, before
    * label is assigned.
    */
   protected AttributeCheckBox createCheckBox(BooleanAttribute attribute) {
      return new AttributeCheckBox(attribute.getTag(), attribute);
   }
   
   public SelectorGroup getSelector() {
      return checkBox.getAttribute().getSelector();
   }
}
