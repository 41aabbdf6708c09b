package feature.diagnostics.esignal;

import feature.diagnostics.ChartOverlay;

import java.util.Collection;

import javax.swing.tree.TreeNode;

import jclient.OrderContext;

/**
 * Group of level 1 server entries under one subscription name.
 */
class Level1GroupNode
  extends ChartOverlay
{
  private String label;
  
  public Level1GroupNode(TreeNode paramTreeNode, String paramString, Collection paramCollection)
  {
    super(paramTreeNode);
    int i = EsignalGuard.loopGuard;
    this.label = paramString;
    // With a zero guard, a null collection yields a labelled group with no children. The guard is
    // read once, in the constructor.
    if ((i == 0) && (paramCollection == null)) {
      return;
    }
    for (OrderContext localOrderContext : (Collection<OrderContext>)paramCollection)
    {
      ServerEntryNode localServerEntryNode = new ServerEntryNode(this, this, localOrderContext);
      this.children.add(localServerEntryNode);
      if (i != 0) {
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
