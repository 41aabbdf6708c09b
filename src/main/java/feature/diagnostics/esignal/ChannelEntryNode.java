/*
 * Leaf tree node for one Level 2 subscription entry, holding the order context it shows and a
 * typed link back to its group node.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.LeafNode;

import javax.swing.tree.TreeNode;

import jclient.OrderContext;

class ChannelEntryNode
  extends LeafNode
{
  final OrderContext item;
  final Level2GroupNode parent;
  
  ChannelEntryNode(Level2GroupNode group, TreeNode parent, OrderContext item)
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
