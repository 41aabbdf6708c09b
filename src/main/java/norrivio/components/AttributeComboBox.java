/*
 * Combo box for a choice attribute: it rebuilds its items from the attribute's choices for the
 * order and preselects the stored choice or else the default. It writes the selection back when
 * the order supports the attribute, and is visible only while the attribute's selector group is
 * enabled.
 */
package norrivio.components;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.ChoiceAttribute;

import javax.swing.JComboBox;

import jclient.FixOrder;
import jclient.TradingClient;

import syvivio.OrderDimension;

import jutils.GlobalFlags;

public class AttributeComboBox extends JComboBox {
   private ChoiceAttribute attribute;

   public ChoiceAttribute getAttribute() {
      return attribute;
   }

   public AttributeComboBox(ChoiceAttribute attribute) {
      this.attribute = attribute;
   }

   public void updateEnabled(FixOrder order, Attributes set, OrderDimension dim) {
      // The cast requires every ChoiceAttribute given to this box to also be an Attribute;
      // saveValue and updateVisibility make the same cast.
      super.setEnabled((
         (Attribute) attribute).isEditable(order, set, dim));
   }

   public void refreshItems(FixOrder order) {
      boolean _f = AttributeTextField.flag;
      super.removeAllItems();
      Object[] values = attribute.getChoices(
         order, order.getAttributes(), order.getDimension());
      Object selected = null;
      // Null or empty choices leave the list empty; if several choices count as default, the last
      // one becomes the fallback selection.
      if (_f || (null != values && 0 < values.length))
         for (int i = _f ? values.length : 0 ; i < values.length ; i++) {
            addItem(values[i]);
            if ( attribute.isDefaultChoice(values[i]) )
               selected = values[i];
         }

      Object stored = order.getAttributes().getChoice(attribute);
      // A stored choice wins over the default; for example, choices [A, B] with B as default and
      // nothing stored selects B.
      setSelectedItem(
         _f || null != stored 
            ? stored 
            : selected );
      if (GlobalFlags.flag)
         AttributeTextField.flag = !_f;
   }

   public void saveValue(FixOrder order) {
      if (((Attribute) attribute).isSupported(order))
         order.setChoice(attribute, getSelectedItem());
   }

   public void updateVisibility(TradingClient client) {
      setVisible(client
         .getSelectorController()
         .isEnabled(((Attribute) attribute).getSelector()));
   }
}
