package veldaren.table;

/**
 * An entry of a route combo: a tree node with the label shown (indented by its depth) and whether
 * it can be picked.
 */
public class ComboItem
{
   private final RouteNode node;
   private final String label;
   private final boolean enabled;

   public ComboItem(RouteNode node, String label, boolean enabled)
   {
      this.node = node;
      this.label = label;
      this.enabled = enabled;
   }

   public RouteNode getNode() { return node; }

   public boolean isEnabled() { return enabled; }

   @Override
   public String toString() { return label; }
}
