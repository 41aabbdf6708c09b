package veldaren.table;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import jclient.TradingClient;

/**
 * Supplies a tree model of RouteNodes that hides the branches whose
 * group is not permitted by the selector.
 */

public class NodeTreeModel
   implements TreeModel
{
   /**
    * Reports whether this <CODE>NodeTreeModel</CODE> is <i>loaded</i>, that
    * is, has no hidden node.
    *
    * @return a <CODE>boolean</CODE> flag.
    */
   
   public boolean isLoaded()
   {
      return loaded;
   }
   
   /**
    * Marks this model as <i>loaded</i>, that is, having no hidden node.
    */
   
   public void markLoaded()
   {
      loaded = true;
   }

   public void setScale(double scale)
   {
      this.scale = scale;
   }

   double getScale()
   {
      return scale;
   }
    
   // --- private ---
   
   private RouteNode root;            // root of editor tree
   private boolean loaded;                   // no hidden node flag
   private double scale = 1.0;


   
   private feature.selector.SelectorController getSelector()
   {  
      return TradingClient.getInstance().getSelectorController();
   }
   
   NodeTreeModel(RouteNode root)
   {
      loaded = true;
      initNodes(root);
      this.root = root;
      
      root.setExpanded( ! loaded);
   }
   
   // Clears the mark of each child of the root. A child with a group that is
   // not permitted is marked, together with all its descendants, and the
   // 'loaded' flag is cleared.
   
   private void initNodes(RouteNode root)
   {
      for (RouteNode ed : (Iterable<RouteNode>) root.getChildren())
      {
         ed.setMarked(false);

         if (ed.getGroup() != null)
         {
            if ( ! getSelector().isEnabled(ed.getGroup()))
            {
               loaded = false;
               setSubtreeFlag(true, ed);
            }
         }
      }
   }
   
   // Sets the mark of a node and all its descendants.
   
   private void setSubtreeFlag(boolean val, RouteNode node)
   {
      node.setMarked(val);
      if (node.getChildCount() > 0)
         for (RouteNode ed : (Iterable<RouteNode>) node.getChildren())
            setSubtreeFlag(val, ed);
   }

   // Resets the root 'expanded' property and, if requested, notifies the
   // listeners of the removal of the last child of the root node.
   
   void removeLastChild(boolean notify)
   {
      int lastInd = root.getChildCount() - 1;
      RouteNode last = root.getChildAt(lastInd);

      root.setExpanded( ! loaded);
      
      if (notify)
      {    
         fireNodesRemoved(root, new Object[] { root }, new int[] { getIndexOfChild(root, last) }, new Object[] { last });
      }
   }

   /**
    * Returns child at <i>index</i> of <i>parent</i>. If the model is loaded,
    * all children count; otherwise only the visible ones.
    */
   
   public RouteNode childAt(Object parent, int index)
   {
      RouteNode node = (RouteNode) parent;
      RouteNode result = null;
      
      if (loaded)
         return node.getChildAt(index);
      
      int k = 0;
      for (RouteNode ed : (Iterable<RouteNode>) node.getChildren())
      {
         if (ed.isHidden())
            continue;

         if (k == index)
         {
            result = ed;
            break;
         }
         k++;
      }

      return result;
   }
   
   public int getChildCount(Object parent)
   {
      RouteNode node = (RouteNode) parent;
      
      if (loaded)
         return node.getChildCount();
      
      int k = 0;
      for (RouteNode ed : (Iterable<RouteNode>) node.getChildren())
      {
         if (ed.isHidden())
            continue;

        k++;
      }
      
      return k;
   }

   public int getIndexOfChild(Object parent, Object child)
   {
      RouteNode node = (RouteNode) parent;
      
      int result = -1;
      int k = 0;
      int visCount = -1;
      for (RouteNode ed : (Iterable<RouteNode>) node.getChildren())
      {
         if ( ! ed.isHidden())
            visCount++;
         
         if (ed.equals(child))
         {
            result = loaded ? k : visCount;
            break;
         }
         k++;
      }
      return result;
   }

   /**
    * Returns a reference to the root node of this model.
    * 
    * @return a reference to a RouteNode.
    */
   
   public RouteNode getRootNode()
   {
      return root;
   }

   public boolean isLeaf(Object node)
   {
      return ((RouteNode) node).getChildCount() == 0;
   }
   
   public void valueForPathChanged(TreePath path, Object newValue)
   {
      // not implemented
   }
   
   // Listener maintenance --------------------------------------------------------------------------

   protected EventListenerList
                  listeners = new EventListenerList();

   public void addTreeModelListener(TreeModelListener l)
   {
      listeners.add(TreeModelListener.class, l);
   }

   public void removeTreeModelListener(TreeModelListener l)
   {
      listeners.remove(TreeModelListener.class, l);
   }

   // Firing events ---------------------------------------------------------------------------------

   protected void fireTreeStructureChanged()
   {
      TreePath path = new TreePath(root);
      TreeModelEvent event = null;

      Object[] ll = listeners.getListenerList();
      for (int i = ll.length - 2; i >= 0; i -= 2)
         if (ll[i] == TreeModelListener.class)
         {
            if (event == null)
               event = new TreeModelEvent(root, path);
            ((TreeModelListener) ll[i + 1]).treeStructureChanged(event);
         }
   }
   
   protected void fireNodesRemoved(RouteNode parent,
                                   Object[] childPath,
                                   int[] childIds,
                                   Object[] children)
   {
      TreeModelEvent event = null;

      Object[] ll = listeners.getListenerList();
      for (int i = ll.length - 2; i >= 0; i -= 2)
         if (ll[i] == TreeModelListener.class)
         {
            if (event == null)
               event = new TreeModelEvent(parent, childPath, childIds, children);
            ((TreeModelListener) ll[i + 1]).treeNodesRemoved(event);
         }
   }
   
   public Object getChild(Object parent, int index)
   {
      return childAt(parent, index);
   }

   public Object getRoot()
   {
      return getRootNode();
   }

}
