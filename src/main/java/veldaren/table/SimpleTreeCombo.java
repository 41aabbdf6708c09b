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
   implements RouteNodeCombo
{
   private JtsComboBoxUI ui;
   private RouteNode node;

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
    * @return a <CODE>RouteNode</CODE>, or <CODE>null</CODE>.
    */

   public RouteNode getSelectedNode()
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
    * @param node the <CODE>RouteNode</CODE> to store.
    */

   public void setNode(RouteNode node)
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
            showNode((RouteNode) item);
            return;
         }

      setSelectedItem(null);
   }

   private void showNode(RouteNode node)
   {
      String name = node.isSelectable()
                    ? node.getDisplayName()
                    : "";

      ComboItem item = new ComboItem(node, name, false);
      addItem(item);
      setSelectedItem(item);
   }

   // Accessors used by the combo UI

   static RouteNode nodeOf(SimpleTreeCombo combo)
   {
      return combo.node;
   }

   static void showNodeOn(SimpleTreeCombo combo, RouteNode node)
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
