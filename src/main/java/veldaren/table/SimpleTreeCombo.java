package veldaren.table;

import java.util.List;

import obtator.veldaren.plaf.JtsComboBoxUI;
import veldaren.ComboBoxDecorator;

/**
 * A combo box showing the last node of a node list, wrapped in a
 * <code>ComboItem</code>.
 */

public class SimpleTreeCombo
   extends ComboBoxDecorator
   implements BooleanFieldEditor
{
   private JtsComboBoxUI ui;
   private ComboFieldEditor node;

   /**
    * Creates a <CODE>SimpleTreeCombo</CODE> with default settings and using the
    * current look-and-feel.
    */

   public SimpleTreeCombo()
   {
      updateUI();
   }

   @Override
   public final void updateUI()
   {
      if (ui == null)
         ui = new SimpleTreeComboUI(this);

      setUI(ui);
   }

   /**
    * Returns the node of the currently selected item.
    * @return a <CODE>ComboFieldEditor</CODE>, or <CODE>null</CODE>.
    */

   public ComboFieldEditor getSelectedNode()
   {
      Object obj = getSelectedItem();
      if ( ! (obj instanceof ComboItem))
         obj = null;
      if (obj == null)
         return null;
      return ((ComboItem) obj).getNode();
   }

   /**
    * Stores the specified node; the node is not added to the combo box.
    *
    * @param node the <CODE>ComboFieldEditor</CODE> to store.
    */

   public void setNode(ComboFieldEditor node)
   {
      this.node = node;
   }

   /**
    * Displays the last element of the specified list, if any; otherwise,
    * clears the selection.
    *
    * @param list a <CODE>List</CODE> object.
    */

   public void setNodeList(List list)
   {
      removeAllItems();

      if (list != null)
         if (list.size() > 0)
         {
            Object item = list.get(list.size() - 1);
            showNode((ComboFieldEditor) item);
            return;
         }

      setSelectedItem(null);
   }

   private void showNode(ComboFieldEditor node)
   {
      String name = node.isSelectable()
                    ? node.getDisplayName()
                    : "";

      ComboItem item = new ComboItem(node, name, false);
      addItem(item);
      setSelectedItem(item);
   }

   // Accessors used by the combo UI

   static ComboFieldEditor nodeOf(SimpleTreeCombo combo)
   {
      return combo.node;
   }

   static void showNodeOn(SimpleTreeCombo combo, ComboFieldEditor node)
   {
      combo.showNode(node);
   }

   /**
    * Combo UI of the simple route combo.
    */

   private static class SimpleTreeComboUI extends JtsComboBoxUI
   {
      final SimpleTreeCombo combo;

      SimpleTreeComboUI(SimpleTreeCombo combo)
      {
         this.combo = combo;
      }
   }
}
