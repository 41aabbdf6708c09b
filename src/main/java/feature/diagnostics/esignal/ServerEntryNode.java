/*
 * Leaf tree node for one Level 1 subscription entry, holding the order context it shows and a
 * typed link back to its group node.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.LeafNode;

import javax.swing.tree.TreeNode;

import jclient.OrderContext;

class ServerEntryNode
  extends LeafNode
{
  final OrderContext item;
  final Level1GroupNode parent;
  
  ServerEntryNode(Level1GroupNode group, TreeNode parent, OrderContext item)
  {
    super(parent);
    this.parent = group;
    this.item = item;
  }
  
  @Override
  public String toString()
  {
    // Renders as name@host, then a colon and the context's own toString.
    return this.item.getName() + "@" + this.item.getHost() + ": " + this.item;
  }
}
