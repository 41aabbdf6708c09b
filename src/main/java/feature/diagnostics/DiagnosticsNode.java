package feature.diagnostics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Base of the nodes of the diagnostics trees: a parent and a list of children that the subclass
 * fills (and refills on reload). The text shown is the node's toString().
 */
public abstract class DiagnosticsNode implements TreeNode
{
  protected final List children = new ArrayList();
  private final TreeNode parent;

  protected DiagnosticsNode(TreeNode parent)
  {
    this.parent = parent;
  }

  public TreeNode getChildAt(int index)
  {
    return (TreeNode) children.get(index);
  }

  public int getChildCount()
  {
    return children.size();
  }

  public TreeNode getParent()
  {
    return parent;
  }

  public int getIndex(TreeNode node)
  {
    return children.indexOf(node);
  }

  public boolean getAllowsChildren()
  {
    return true;
  }

  public boolean isLeaf()
  {
    return children.isEmpty();
  }

  public Enumeration children()
  {
    return Collections.enumeration(new ArrayList(children));
  }
}
