package veldaren.table;

import feature.destination.FavoriteRoutes;
import feature.destination.RouteSettings;
import feature.selector.SelectorGroup;
import feature.selector.SelectorGroups;

import java.util.List;

import javax.swing.plaf.ComboBoxUI;

import jclient.TradingClient;

import veldaren.FeatureCombo;

/**
 * A combo box listing the descendants of a node as indented items.
 */

public class RouteTreeCombo
   extends FeatureCombo
   implements RouteNodeCombo
{
   // Base indentation of the combo items.

   private static final int BASE_INDENT = 10 + FavoriteRoutes.INDENT;
   
   // Label prefixes for nesting levels 0-3; deeper levels get none

   private static final String[] INDENTS = { "", "", "  ", "    " };

   private RouteNode selectedNode;
   private FeatureComboUI ui;
   private PopupState p_popup;

   private boolean p_updating;
   
   /**
    * Creates a <CODE>RouteTreeCombo</CODE>.
    */

   public RouteTreeCombo()
   {
      updateUI();
   }

   /**
    * Reloads the look-and-feel UI delegate.
    */

   @Override
   public void reloadUI()
   {
      super.reloadUI();
      
      applyUI(ui);
   }

   /**
    * Tests whether the object represents an item with permitted group.
    * 
    * @param obj a reference to an object.
    * @return a <CODE>boolean</CODE> flag.
    */
   
   @Override
   public boolean isItemPermitted(Object obj)
   {
      if (obj instanceof ComboItem)
      {
         SelectorGroup group = ((ComboItem) obj).getNode().getGroup();
         return TradingClient.getInstance().getSelectorController().isEnabled(group);
      }
      else
         return true;
   }
   
   /**
    * Returns the group of the node of the specified item.
    * 
    * @param obj a reference to an object.
    * @return a <CODE>SelectorGroup</CODE> instance.
    */
   
   @Override
   public SelectorGroup getItemGroup(Object obj)
   {  
      return obj instanceof ComboItem
             ? ((ComboItem) obj).getNode().getGroup()
             : SelectorGroups.DEFAULT;
   }   
   
   /**
    * Override to take into account this <CODE>ComboItem</CODE>'s enabled state.
    */

   @Override
   public boolean isItemEnabled(Object anObject)
   {
      return anObject instanceof ComboItem
             ? ((ComboItem) anObject).isEnabled()
             : super.isItemEnabled(anObject);
   }
   
   @Override
   protected ComboBoxUI createComboUI()
   {
      if (ui == null)
         ui = new RouteTreeComboUI(this);

      return ui;
   }

   /**
    * Returns the currently selected label.
    * @return a string, <code>null</code>if no item selected.
    */
   
   public String getSelectedLabel()
   {  
      Object obj = getSelectedItem();
      if ( ! (obj instanceof ComboItem))
         obj = null;
      ComboItem item = (ComboItem) obj;
      if (item == null)
         return null;
      return item.toString();
   }
   
   /**
    * Returns the currently selected node. This method returns <code>null</code>
    * if the selected item is not an instance of <code>ComboItem</code>.
    * @return a <code>RouteNode</code> instance, or <code>null</code>.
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
    * Selects the combo item corresponding to <code>node</code>. If the
    * specified node is <code>null</code>, clears the selection.
    *
    * @param node a <code>RouteNode</code> instance.
    */
   
   public void selectNode(RouteNode node)
   {
      if (node == null)
      {
         setSelectedItem(null);
         return;
      }

      for (int i = 0; i < getItemCount(); i++)
      {
         Object item = getItemAt(i);
         if (item instanceof ComboItem)
            if (node.equals(((ComboItem) item).getNode()))
            {
               setSelectedIndex(i);
               break;
            }
      }
   }

   /**
    * Overrides to suppress the action if <i>updating</i>.
    */

   @Override
   protected void fireActionEvent()
   {
      if (p_updating)
         return;
      
      super.fireActionEvent();
   }
   
   /**
    * Applies the <i>include descendants</i> flag to the current node and
    * rebuilds the items, keeping the selection.
    * 
    * @param inc the new flag value.
    */

   public void setIncludeDescendants(boolean inc)
   {
      TradingClient.getInstance().getDestinations().getRouteSettings().apply(selectedNode, ! inc);
      applySelection(selectedNode, true);
   }
   
   /**
    * Sets the node whose descendants are listed.
    * 
    * @param node a <code>RouteNode</code> instance, or
    * <code>null</code>.
    */

   public void setNode(RouteNode node)
   {
      applySelection(node, false);
   }
   
   private void applySelection(RouteNode node, boolean silent)
   {
      RouteNode oldNode = selectedNode;
      selectedNode = node;
      p_updating = true;

      if (isPopupVisible())
         p_popup.setExpandedState(! RouteSettings.isSame(oldNode, selectedNode));

      RouteNode selNode = getSelectedNode();
      rebuildItems();

      // re-show an open popup so that it reflects the new items
      if (isPopupVisible())
      {
         hidePopup();
         showPopup();
      }

      if (silent)
         selectNode(selNode);

      p_updating = false;
   }
   
   private void rebuildItems()
   {
      removeAllItems();
      if (selectedNode == null)
         return;
      
      // All items are added depth-first, in order of traversal

      addNodeItems(selectedNode, 0);
   }
   
   private void addNodeItems(RouteNode parent, int indentLevel)
   {
      for (RouteNode node : (Iterable<RouteNode>) parent.getChildren())
      {
         String label = "";
         int childCount = node.getChildCount();
         if (childCount > 0)
         {
            boolean enabled = false;
            if (indentLevel == 0)
            {
               node.getLabel();
               enabled = ! node.isSelectable();
            }
            String lab = indentLevel < INDENTS.length
                         ? INDENTS[indentLevel] + node.getLabel()
                         : node.getLabel();
            addItem(new ComboItem(node, lab, enabled));

            addNodeItems(node, indentLevel + 1);
         }
         else
         {
            label = indentLevel < INDENTS.length
                    ? INDENTS[indentLevel] + node.getLabel()
                    : node.getLabel();
            addItem(new ComboItem(node, label, ! node.isSelectable()));
         }
      }
   }
   
   public void setNodeList(List nodes)
   {
      if (nodes == null)
      {
         selectNode((RouteNode) null);
         return;
      }
         
      if (nodes.size() > 0)
         selectNode((RouteNode) nodes.get(nodes.size() - 1));

      else
         selectNode((RouteNode) null);
   }

   // Accessors used by the combo UI

   static PopupState setPopupOf(RouteTreeCombo combo, PopupState popup)
   {
      combo.p_popup = popup;
      return popup;
   }

   static int baseIndent()
   {
      return BASE_INDENT;
   }

   static PopupState popupOf(RouteTreeCombo combo)
   {
      return combo.p_popup;
   }

   /**
    * Combo UI of the route combo; its popup is tracked by the combo.
    */

   private static class RouteTreeComboUI extends FeatureComboUI
   {
      RouteTreeComboUI(RouteTreeCombo combo)
      {
         super(combo);
         RouteTreeCombo.setPopupOf(combo, new PopupState());
      }
   }
}
