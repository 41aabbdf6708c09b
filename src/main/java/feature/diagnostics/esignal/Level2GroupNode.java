/*
 * Group node for one Level 2 subscription label; its constructor turns each order context in the
 * given collection into a ChannelEntryNode child, and its text is the label.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.DiagnosticsNode;

import java.util.Collection;

import javax.swing.tree.TreeNode;

import jclient.OrderContext;

public class Level2GroupNode
  extends DiagnosticsNode
{
  private String label;
  
  public Level2GroupNode(TreeNode parent, String label, Collection contexts)
  {
    super(parent);
    int guard = EsignalGuard.loopGuard;
    this.label = label;
    // With loopGuard at zero, a null collection leaves the group with no children.
    if ((guard == 0) && (contexts == null)) {
      return;
    }
    for (OrderContext context : (Collection<OrderContext>)contexts)
    {
      ChannelEntryNode node = new ChannelEntryNode(this, this, context);
      this.children.add(node);
      if (guard != 0) {
        break;
      }
    }
  }
  
  @Override
  public String toString()
  {
    return this.label;
  }
}
