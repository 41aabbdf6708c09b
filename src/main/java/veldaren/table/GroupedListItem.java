package veldaren.table;

/**
 * An entry of a grouped list: a route node, shown as a group header or as an item.
 */
public class GroupedListItem
{
   private final RouteNode node;
   private final boolean header;

   public GroupedListItem(RouteNode node, boolean header)
   {
      this.node = node;
      this.header = header;
   }

   public RouteNode getNode() { return node; }

   public boolean isHeader() { return header; }

   @Override
   public String toString() { return node == null ? "" : node.getDisplayName(); }
}
