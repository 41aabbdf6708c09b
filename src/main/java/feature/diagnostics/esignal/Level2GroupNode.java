package feature.diagnostics.esignal;

import feature.diagnostics.ChartOverlay;

import java.util.Collection;

import javax.swing.tree.TreeNode;

import jclient.OrderContext;

/**
 * Group of level 2 channel entries under one symbol group name.
 */
public class Level2GroupNode
  extends ChartOverlay
{
  private String label;
  
  public Level2GroupNode(TreeNode paramTreeNode, String paramString, Collection paramCollection)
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
      ChannelEntryNode localChannelEntryNode = new ChannelEntryNode(this, this, localOrderContext);
      this.children.add(localChannelEntryNode);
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
