package veldaren.table;

import feature.selector.SelectorGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a route tree: a name and label, its children and parent, the selector group that
 * permits it, and the flags the tree and combos show it by (hidden, marked, expanded, favourite,
 * highlighted, selectable).
 */
public class RouteNode
{
   private final String name;
   private String label;
   private final List<RouteNode> children = new ArrayList<RouteNode>();
   private RouteNode parent;
   private SelectorGroup group;
   private boolean requiresGroup;
   private boolean hidden;
   private boolean marked;
   private boolean expanded;
   private boolean autoExpand;
   private boolean favorite;
   private boolean favoriteEntry;
   private boolean highlighted;
   private boolean selectable = true;

   public RouteNode(String name)
   {
      this(name, name);
   }

   public RouteNode(String name, String label)
   {
      this.name = name;
      this.label = label;
   }

   public String getName() { return name; }

   public String getLabel() { return label; }

   public void setLabel(String label) { this.label = label; }

   /** The text shown in lists: the label, or the name. */
   public String getDisplayName() { return label != null ? label : name; }

   public List<RouteNode> getChildren() { return children; }

   public int getChildCount() { return children.size(); }

   public RouteNode getChildAt(int index) { return children.get(index); }

   /** Adds a child and makes this node its parent. */
   public void addChild(RouteNode child)
   {
      child.parent = this;
      children.add(child);
   }

   public RouteNode getParentNode() { return parent; }

   /** A node with children is a branch. */
   public boolean isBranch() { return !children.isEmpty(); }

   public SelectorGroup getGroup() { return group; }

   public SelectorGroup getSelectorGroup() { return group; }

   public void setGroup(SelectorGroup group, boolean required)
   {
      this.group = group;
      this.requiresGroup = required;
   }

   /** True when the node may be used only once its group is permitted. */
   public boolean requiresGroup() { return requiresGroup && group != null; }

   public boolean isHidden() { return hidden; }
   public void setHidden(boolean hidden) { this.hidden = hidden; }
   public boolean isMarked() { return marked; }
   public void setMarked(boolean marked) { this.marked = marked; }
   public boolean isExpanded() { return expanded; }
   public void setExpanded(boolean expanded) { this.expanded = expanded; }
   public boolean isAutoExpand() { return autoExpand; }
   public void setAutoExpand(boolean autoExpand) { this.autoExpand = autoExpand; }
   public boolean isFavorite() { return favorite; }
   public void setFavorite(boolean favorite) { this.favorite = favorite; }
   /** True for the copy of a favourite listed in the favourites group. */
   public boolean isFavoriteEntry() { return favoriteEntry; }
   public void setFavoriteEntry(boolean favoriteEntry) { this.favoriteEntry = favoriteEntry; }
   public boolean isHighlighted() { return highlighted; }
   public void setHighlighted(boolean highlighted) { this.highlighted = highlighted; }
   public boolean isSelectable() { return selectable; }
   public void setSelectable(boolean selectable) { this.selectable = selectable; }

   /** The path of names from the root, separated by " > ". */
   public String getPath()
   {
      return parent == null || parent.parent == null && parent.name == null ? getDisplayName() : parent.getPath() + " > " + getDisplayName();
   }

   @Override
   public String toString() { return getDisplayName(); }
}
