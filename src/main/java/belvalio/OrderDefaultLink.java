/*
 * Wraps each OrderDefault preset in a Swing tree node so the presets can be browsed, renamed and
 * activated in a configuration tree. Children live in a Vector kept in COMPARATOR order, with
 * groups first and then names compared case-insensitively; addChild, setName and cleanUpChildren
 * all preserve or restore that order. Structural edits, renames and activation call fireChanged,
 * which marks the client's shared order-default set as changed. cleanUpChildren recursively prunes
 * and retypes the tree and settles which OrderDefault carries the root flag. activate and
 * getActiveLink read and move that flag, and the shared LinkCellRenderer shows a bullet beside the
 * active preset.
 */
package belvalio;

import feature.configure.ConfigNode;
import feature.configure.NodeMenuHolder;
import feature.configure.plugins.custom.CustomPluginLink;
import feature.configure.panels.generic.ConfigPanel;
import feature.namedef.NameDefinitions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import jclient.TradingClient;

import jfix.PositionType2;

import ji18n.Language;

import jutils.Log;

import trader.common.IconSet;
import trader.common.Icons;
import trader.common.tag.TagLabels;

public class OrderDefaultLink
   implements Serializable, javax.swing.tree.MutableTreeNode, ConfigNode
{
   public void inFilter(boolean inFilter) {
      m_inFilter = inFilter;
   }

   public boolean inFilter() {
      return m_inFilter;
   }
   private static final long serialVersionUID = 1L;
   /**
    * Created lazily by getCellRenderer and shared by every link, so each render call rebuilds this
    * same panel.
    */
   private static LinkCellRenderer CELL_RENDERER;
   
   public String getPath()
   {
      // Joins the parent's path with "#"; top-level children continue through the config plugin
      // node that getParent returns for them, e.g. parent path "P" and name "ABC" give "P#ABC".
      return (getParent() != null ? ((ConfigNode)getParent()).getPath() + "#" : "") + toString();
   }

   public String getName()
   {
      return toString();
   }

   @Override
   public String toString()
   {
      // The root shows the shared Up label instead of any preset name.
      return m_isRoot ? TagLabels.Up.getText() : getDisplayName(m_orderDefault);
   }
   public static String getDisplayName(OrderDefault od)
   {
      String title = od.getType();
      // A typed preset with an empty name falls back to its sec type's display name; otherwise the
      // name is returned as is, possibly null.
      if (title != null && Log.isEmpty(od.getName()))
         return od.getSecType().getDisplayName();
      return od.getName();
   }
   
   public Enumeration children()
   {
      return(m_subTree.elements());
   }
   
   public boolean getAllowsChildren()
   {
	  // Leaf types never take children; any other node takes them only while its preset is
	  // unnamed, so type-level nodes hold the named presets.
	  return jccp.TypeCheck.isLeafType(Log.nonNull(m_orderDefault.getType())) ?  false : Log.isEmpty(m_orderDefault.getName());
   }
   
   public OrderDefaultLink getChild(int index)
   {
      // An out-of-range index yields null rather than throwing; getNameAt dereferences the result,
      // so it needs a valid index.
      return(index < 0 || index >= getChildCount()) ? null :
         ((OrderDefaultLink)m_subTree.get(index));
   }
   
   public int getIndex(TreeNode node)
   {
      return(m_subTree.indexOf(node));
   }
   
   public TreeNode getParent()
   {
      // Direct children of the root are shown under the config plugin node
      if (m_parent != null && m_parent.getParent() == null)
         return m_parent.m_configPlugin;
      return m_parent;
   }
   
   public int getChildCount()
   {
      return(m_subTree.size());
   }
   
   public boolean isLeaf()
   {
      // Leafness comes from the child count alone, so an empty type node that allows children
      // still reports itself as a leaf.
      return(getChildCount() == 0);
   }
   
   public void insert(javax.swing.tree.MutableTreeNode node,int index)
   {
      // Only OrderDefaultLink nodes can be inserted; the cast fails for any other MutableTreeNode,
      // and the caller chooses the position, so sort order is not enforced here.
      m_subTree.add(index,(OrderDefaultLink)node);
      fireChanged();
   }
   
   public void remove(javax.swing.tree.MutableTreeNode node)
   {
      m_subTree.remove(node);
      fireChanged();
   }
   
   public void remove(int i)
   {
      m_subTree.remove(i);
      fireChanged();
   }
   
   public void removeFromParent()
   {
      // remove already calls fireChanged, so the set is marked changed twice on this path.
      m_parent.remove(this);
      fireChanged();
   }
   
   public void setParent(javax.swing.tree.MutableTreeNode node)
   {
      m_parent = (OrderDefaultLink)node;
   }
   
   public void setUserObject(Object userObject)
   {
      // Tree edits are rejected on null, on a node without a valid name, and on empty text.
      if (userObject == null)
         return ;

      if (!hasValidName())
         return;
      String name = userObject.toString();
      if (Log.isEmpty(name) )
         return;
      // The sibling check runs on the trimmed name, uppercased for non-group names as setName does.
      name = m_orderDefault.isGroup() ? name.trim() : name.trim().toUpperCase();
      // Example: typing "abc " on a non-group becomes "ABC"; if another child of the parent is
      // already named "ABC", a message is shown and the name stays unchanged.
      if (m_parent.hasSiblingNamed(name,this))
      {
         Log.showMessage(TradingClient.instance().getMainWindow().getFrame(),Language.translate("Already_defined_before"));
         return;
      }
      setName(name);
   }
   
   OrderDefaultLink()
   {
      m_isRoot = false;
   }
   
   public OrderDefaultLink(OrderDefault _order,OrderDefaultLink _parent)
   {
      m_parent = _parent;
      m_orderDefault = _order;
      m_isRoot = false;
   }
   
   public OrderDefaultLink(OrderDefault _order)
   {
      m_orderDefault = _order;
      m_parent = null;  // shall be root
      m_isRoot = true;
   }
   
   public OrderDefaultLink findLink(String ordertype,String shortname)
   {
      ordertype = NameDefinitions.normalizeType(ordertype);
      // A link with no OrderDefault matches any query; otherwise the search is depth-first through
      // children, and a root holding a generic preset never matches itself, so the search always
      // continues into its children.
      if (m_orderDefault != null
      && (!Log.areEqual(m_orderDefault.getType(),ordertype)
        || !Log.areEqual(m_orderDefault.getName(),shortname)
        || m_isRoot && m_orderDefault.isGeneric()))
      {
         int i,len = m_subTree.size();
         for (i = 0;i<len;i++)
         {
            OrderDefaultLink link = ((OrderDefaultLink)m_subTree.get(i)).findLink(ordertype,shortname);
            if (link != null)
               return link;
         }
         return null;
      }
      return this;
   }
   
   // Can't be same name among siblings
   public boolean hasSiblingNamed(String name,OrderDefaultLink excludingMe)
   {
      int i,len = m_subTree.size();
      for (i=0;i<len;i++)
      {
         // The node being renamed is skipped by reference, so keeping its own current name is not
         // reported as a clash.
         if (m_subTree.get(i) == excludingMe)
            continue;
         // The comparison is Log.areEqual on the stored names, unlike indexOfName, which uses
         // Log.matchesName.
         if (Log.areEqual(name,getNameAt(i)))
            return true;
      }
      return false;
   }
   
   public int indexOfName(String name)
   {
      int i,len = m_subTree.size();
      for (i=0;i<len;i++)
         if (Log.matchesName(name, getNameAt(i)))
            return i;
      // -1 means no child matched.
      return(-1);
   }
   
   public void addChild(OrderDefault od) 
   {
      OrderDefaultLink link = new OrderDefaultLink(od,this);
      boolean appended = false;
      int j,len = m_subTree.size();
      // Only named presets are placed in sorted position; unnamed ones go to the end. Example:
      // children [group G, "ABC", "XYZ"] and a new "MNO": G and "ABC" compare lower, "XYZ"
      // compares higher, so "MNO" lands at index 2.
      if (Log.isNotEmpty(od.getName()))
      for (j=0;j<len;j++)
      {
         if (COMPARATOR.compare(link,m_subTree.get(j)) < 0)
         {
            m_subTree.add(j,link);
            appended=true;
            break;
         }
      }
      if (!appended)
         m_subTree.add(link);
      fireChanged();
   }

   void appendChild(OrderDefaultLink link) 
   {
	   // Unlike addChild, this neither sorts nor fires a change.
	   m_subTree.add(link);
   }
   public boolean hasValidName()
   {
      // Groups always count as valid; other presets need a parent link, a type and a name, all
      // non-null.
      if (m_orderDefault.isGroup())
         return true;
      return !(m_parent == null || m_orderDefault.getType() == null
      || m_orderDefault.getName() == null);
   }

   public PositionType2 getSecType()
   {
      // Anything below a DEFAULT-typed ancestor reports DEFAULT whatever its own type.
      return isUnderDefault() ? PositionType2.DEFAULT :
         PositionType2.fromString(getOrderDefault().getType());
   }
   
   private boolean isUnderDefault()
   {
      // Walks the m_parent chain, not getParent, until a DEFAULT type is found or the top is
      // reached.
      return (PositionType2.DEFAULT.toString()).equals(getOrderDefault().getType())
         ? true : m_parent == null ? false : m_parent.isUnderDefault(); 
   }

   public void activate() {
      // A node with children acts as its own group; a leaf uses the link resolved from its
      // displayed parent.
      OrderDefaultLink parent = (getChildCount() != 0) ? this : 
         NameDefinitions.toLink((ConfigNode)getParent());
      if (parent == null)
         return;
      // The group's flag is cleared first and set again by the line below when the group itself is
      // being activated. Only group children are cleared, so non-group siblings keep their flags.
      parent.getOrderDefault().setRoot(false);
      for (int i = 0; i < parent.getChildCount(); i++)
      {
         OrderDefaultLink link = parent.getChild(i);
         if (link.getOrderDefault().isGroup())
            link.getOrderDefault().setRoot(false);
      }
      getOrderDefault().setRoot(true);
      // Caches the choice so getActiveLink returns it without searching.
      parent.m_activeLink = this;
      fireChanged();
   }
   
   public synchronized boolean isDirty()
   {
      return m_dirty;
   }
   
   private TradingClient getContext() {
      return TradingClient.instance();
   }
   

   public OrderDefault getParentOrderDefault() {
      return (m_parent == null) ? null : m_parent.getOrderDefault();
   }

   public TreeNode getChildAt(int i) {
      return getChild(i);
   }

   /**
    * Transient flags are not serialized and come back false after deserialization.
    */
   private transient boolean m_inFilter;
   private transient boolean m_dirty;
   private transient boolean m_newlyCreated;

   private OrderDefaultLink m_parent;
   private OrderDefaultLink m_activeLink;
   private OrderDefault      m_orderDefault;
   
   private final boolean       m_isRoot;
   /**
    * Holds only OrderDefaultLink elements; the casts throughout this class rely on that.
    */
   private Vector            m_subTree = new Vector();

   public Vector getSubTree() {
      return(m_subTree);
   }

   public void cleanUpChildren()
   {
      if (m_orderDefault != null)
         m_orderDefault.normalize();
      // At the top of the tree an "OPT" preset loses both its type and its name.
      if (m_parent == null && m_orderDefault != null
         && "OPT".equals(m_orderDefault.getType()))
      {
         m_orderDefault.setType((String)null);
         m_orderDefault.setName((String)null);
      }
      boolean isDeafultLink = false;
      // Iterating backwards lets entries be removed without shifting the ones still to visit.
      for (int i = m_subTree.size() - 1;i >= 0;i--)
      {
         OrderDefaultLink link = (OrderDefaultLink)m_subTree.get(i);
         
         if (!isDeafultLink)
            isDeafultLink = link.getOrderDefault().isRoot();
         // Discontinued and obsolete presets are dropped, restricted ones too when the client
         // disables that type, and so is a BASE child under a DEFAULT node.
         if ((PositionType2.DISCONTINUED).equals(link.getOrderDefault().getType()) ||
             (PositionType2.OBSOLETE).equals(link.getOrderDefault().getType()) ||
             ((PositionType2.RESTRICTED).equals(link.getOrderDefault().getType()) &&
                !getContext().isRestrictedTypeEnabled()) || 
            ((PositionType2.DEFAULT).equals(getOrderDefault().getType()) && 
             "BASE".equals(link.getOrderDefault().getType())))
         {
            m_subTree.remove(link);
            continue;
         }

         // BASKET presets are retyped to COMB before the child is cleaned.
         if ((PositionType2.BASKET).equals(link.getOrderDefault().getType()))
            link.getOrderDefault().setType("COMB");
         // The child is cleaned first, so the unsupported check sees its normalized preset.
         link.cleanUpChildren();
         if (!link.getOrderDefault().isGroup() 
         && link.getOrderDefault().getSecType() == PositionType2.UNSUPPORTED)
         {
            Log.log("Remove unsupported sec-type presets:" + link.getOrderDefault().getType());
            m_subTree.remove(link);
            continue;
         }
         // At the top level a root-flagged group hands its flag to the top node's own preset.
         if (m_parent == null && link.getOrderDefault().isGroup()
            && link.getOrderDefault().isRoot())
         {
            link.getOrderDefault().setRoot(false);
            m_orderDefault.setRoot(true);
         }
      }
      // A non-group, unnamed node with no root-flagged child takes the flag itself.
      if (!m_orderDefault.isGroup() && !isDeafultLink
         && Log.isEmpty(m_orderDefault.getName()))
         m_orderDefault.setRoot(true);
      Collections.sort(m_subTree,COMPARATOR);
   }

   public static final Comparator COMPARATOR = new Comparator()
   {
      public int compare(Object o1,Object o2)
      {
         return compareLinks((OrderDefaultLink)o1,(OrderDefaultLink)o2);
      }

      public int compareLinks(OrderDefaultLink link1,OrderDefaultLink link2)
      {
         // Groups sort before non-groups; within the same kind, names compare lowercased with
         // nulls made non-null, e.g. "abc" before "ABD".
         boolean result = link1.getOrderDefault().isGroup();
         if (result)
         {
            if (!link2.getOrderDefault().isGroup())
               return(-1);
         }
         else if (link2.getOrderDefault().isGroup())
            return(1);
         return(Log.nonNull(link1.getOrderDefault().getName()).toLowerCase().compareTo(
            Log.nonNull(link2.getOrderDefault().getName()).toLowerCase()));
      }
   };

   public OrderDefault getOrderDefault() {
      return m_orderDefault;
   }

   public boolean isRoot() {
      return m_isRoot;
   }

   public OrderDefaultLink getActiveLink() {
      // Resolved once and cached: the node itself if its preset is root, else the first
      // root-flagged child, else the node itself as a fallback.
      if (m_activeLink == null)
      {
         if (!m_orderDefault.isRoot())
            for (Iterator iter = m_subTree.iterator();iter.hasNext();)
            {
               OrderDefaultLink link = (OrderDefaultLink)iter.next();
               if (link.getOrderDefault().isRoot())
               {
                  m_activeLink = link;
                  break;
               }
            }
         else
            m_activeLink = this;
         
         if (m_activeLink == null)
            m_activeLink = this;
      }
      return m_activeLink;
   }

   public CustomPluginLink getConfigPlugin() {
      return m_configPlugin;
   }
   
   private transient CustomPluginLink m_configPlugin;

   public boolean isNewlyCreated() {
      return m_newlyCreated;
   }

   public boolean isNamed() {
      return NameDefinitions.isNamed(m_orderDefault);
   }

   public void setNewlyCreated(boolean newlyCreated) {
      m_newlyCreated = newlyCreated;
   }

   public void setConfigPlugin(CustomPluginLink configPlugin) {
      m_configPlugin = configPlugin;
   }

   public void setOrderDefault(OrderDefault orderDefault) {
      m_orderDefault = orderDefault;
   }

   public void setParentLink(OrderDefaultLink parent) {
      m_parent = parent;
   }

   public void setSubTree(Vector subTree) {
      m_subTree = subTree;
   }

   private void setName(String name) {
      String value = getOrderDefault().isGroup() ? name : name.toUpperCase();
      m_orderDefault.setName(value);
      setDirty(true);
      // A rename can change the order, so the parent's children are re-sorted; the dirty flag
      // makes the renderer repaint.
      Collections.sort(m_parent.m_subTree,COMPARATOR);
      fireChanged();
   }

   private synchronized void setDirty(boolean dirty)
   {
      m_dirty = dirty;
   }
   
   public String getNameAt(int i)
   {
      return getChild(i).getOrderDefault().getName();
   }

   public ConfigPanel createConfigPanel() {
	  // The node is recorded in navigation history before the panel is built by the nearest
	  // plugin.
	  getContext().getNavigationHistory().add((ConfigNode)this);
      return findConfigPlugin().createConfigPanel(this);
   }

   public CustomPluginLink findConfigPlugin() {
      // Walks up the m_parent chain until a link with a plugin is found.
      if (m_configPlugin != null)
         return m_configPlugin;
      return m_parent.findConfigPlugin();
   }

   public NodeMenuHolder findConfigRoot()
   {
      // Only the top link asks its plugin; every other link defers to its parent.
      return m_parent != null ? m_parent.findConfigRoot() : 
         this.getConfigPlugin().findConfigRoot();
   }

   public String getDisplayPath() {
      // Same walk as getPath, but joined with " - " for display.
      return (getParent() != null ? ((ConfigNode)getParent()).getDisplayPath() +
            " - " : "") + toString();
   }

   static boolean isDefault(OrderDefaultLink link)
   {
      return link.isUnderDefault();
   }
   
   static void setLinkDirty(OrderDefaultLink link,boolean dirty) {
      link.setDirty(dirty);
   }
   
   public void fireChanged() {
      // Does nothing while the client has no order-default set.
      if (getContext().getOrderDefaultSet() == null)
         return;
      getContext().getOrderDefaultSet().markChanged();
   }

   public String getHelpTopic()
   {
      return "usersguidebook_configuretws_create_order_presets_htm";
   }
   
   public IconSet getIconKind(JTree tree, boolean expanded)
   {
      // Unnamed nodes act as folders, showing an empty, open or closed icon; named nodes with
      // children get null, and childless ones get a strategies icon for groups and a ticker icon
      // otherwise.
      if (Log.isEmpty(getOrderDefault().getName()))
      {
         int children = tree.getModel().getChildCount(this); 
         if (children == 0)
            return Icons.PRESETS_EMPTY;
         return (expanded ? 
            Icons.PRESETS_OPEN : Icons.PRESETS_CLOSED);
      }
      return (tree.getModel().getChildCount(this) != 0) ? null : 
         (getOrderDefault().isGroup() ? Icons.CONFIG_DEFAULT_STRATEGIES : 
         Icons.CONFIG_DEFAULT_TICKER);
   }
   
   public Component getRendererComponent(JTree tree,Component comp)
   {
      getCellRenderer().updateRenderer(this,tree,comp);
      
      return(getCellRenderer());
   }
   private static LinkCellRenderer getCellRenderer()
   {
      return(CELL_RENDERER != null ? CELL_RENDERER : 
         (CELL_RENDERER = new LinkCellRenderer()));
   }

   static class LinkCellRenderer extends JPanel
   {
      public LinkCellRenderer()
      {
         setLayout(new BorderLayout());
      }
      
      public void updateRenderer(final OrderDefaultLink link,final JTree tree, Component comp)
      {
         // The panel is reused for every cell, so the previous cell's components are cleared
         // first.
         removeAll();
         
         setBackground(comp.getBackground());
         add(comp,"Center");
         // Here "isDefault" only means the node has no children in the tree model.
         boolean isDefault = tree.getModel().getChildCount(link) == 0;
         // Leaves get the bullet only when named; inner nodes only outside the default branch
         if (link.isNamed() && link.getOrderDefault().isRoot()
          && (isDefault ? Log.isNotEmpty(link.getOrderDefault().getName())
             : !OrderDefaultLink.isDefault(link)))
            add(m_icon,"West");
         // The dirty flag is consumed once, and a repaint of the whole tree is queued with
         // invokeLater rather than run during this render call.
         if (link.isDirty())
         {
            setLinkDirty(link,false);
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  tree.repaint();
               }
            });
         }
      }
      /**
       * One bullet label serves every cell this renderer draws.
       */
      private final JLabel m_icon = new JLabel(Icons.CONFIG_BULLET_ACTIVE.getIcon());
   }
}
