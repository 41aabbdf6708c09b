/*
 * Group node for one Level 1 subscription label; its constructor turns each order context in the
 * given collection into a ServerEntryNode child, and its text is the label.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.DiagnosticsNode;

import java.util.Collection;

import javax.swing.tree.TreeNode;

import jclient.OrderContext;

class Level1GroupNode
  extends DiagnosticsNode
{
  private String label;
  
  public Level1GroupNode(TreeNode parent, String label, Collection contexts)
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
      ServerEntryNode node = new ServerEntryNode(this, this, context);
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
