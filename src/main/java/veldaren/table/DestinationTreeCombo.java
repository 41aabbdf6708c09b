package veldaren.table;

import feature.destination.DestinationRoute;
import feature.destination.RouteSettings;

import java.util.List;

import javax.swing.JComboBox;

import obtator.veldaren.plaf.JtsComboBoxUI;

/**
 * <p>A combo box showing a destination route.</p>
 */

public class DestinationTreeCombo
   extends JComboBox
   implements RouteNodeCombo
{
   private JtsComboBoxUI ui;
   private RouteNode node;

   private boolean updating;
   private boolean silent;

   /**
    * Sets whether action events are suppressed.
    *
    * @param silent a <code>boolean</code> flag.
    */

   public void setSilent(boolean silent)
   {
      this.silent = silent;
   }

   /**
    * Returns the node.
    *
    * @return a <code>RouteNode</code>.
    */

   RouteNode getNode()
   {
      return node;
   }

   /**
    * Creates a <code>DestinationTreeCombo</code>.
    */

   public DestinationTreeCombo()
   
   {
      setRenderer(new ObjectListCellRenderer(null));
   }
   
   @Override
   public final void updateUI()
   {
      if (ui == null)
         ui = new DestinationTreeComboUI(this);

      setUI(ui);
   }

   /**
    * Sets the specified destination route as the current node.
    * 
    * @param dest a <code>DestinationRoute</code> instance.
    */
    
   public void setDestination(DestinationRoute dest)
   {
      RouteNode oldNode = node;
      node = dest;

      ((DestinationTreeComboUI) getUI()).updatePopup(
         ! RouteSettings.isSame(oldNode, node));
   }
   
   /**
    * Shows the last node of the specified list. If null or empty,
    * resets the combo to the empty state. Fires an action event afterwards.
    * 
    * @param dests a <code>List</code>. This <code>List</code> can be
    * null.
    */
     
   public void setNodeList(List dests)
   {
      updating = true;

      removeAllItems();
      if (dests != null)
         if (dests.size() > 0)
         {
            RouteNode dest = (RouteNode) dests.get(dests.size() - 1);
            addItem(dest);
            setSelectedItem(dest);
         }
         else
            setSelectedItem(null);
      else
         setSelectedItem(null);
   
      updating = false;
      fireActionEvent();   
   }
   

   /**
    * Supresses action if <code>this</code> is <i>updating</i> or
    * <i>silent</i>.
    */

   @Override
   protected void fireActionEvent()
   {
      if (updating)
         return;

      if (silent)
         return;

      super.fireActionEvent();
   }

   public String getSelectedLabel()
   {
      return ObjectListCellRenderer.describeValue(getSelectedItem());
   }

   public DestinationRoute getSelectedDestination()
   {
      return (DestinationRoute) getSelectedItem();
   }
   
   void addAndSelect(RouteNode node)
   {
      updating = true;
      addItem(node);
      updating = false;
      setSelectedItem(node);   
   }
   
   public void clearItems()
   {
      removeAllItems();
   }

   /**
    * Sets the assigned destination route. Convenience wrapper for
    * <code>{@link #setDestination(DestinationRoute)}</code>.
    * @param node a <code>RouteNode</code> that is
    * expected to be of type <code>DestinationRoute</code>.
    */
   
   public void setNode(RouteNode node)
   {
      setDestination((DestinationRoute) node);
   }
}
