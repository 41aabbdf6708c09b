package feature.diagnostics;

import javax.swing.tree.TreeNode;

/**
 * A node of a diagnostics tree without children; shows its text, or the subclass's toString().
 */
public class LeafNode extends DiagnosticsNode
{
  private final String text;

  public LeafNode(TreeNode parent)
  {
    this(parent, "");
  }

  public LeafNode(TreeNode parent, String text)
  {
    super(parent);
    this.text = text;
  }

  public boolean getAllowsChildren()
  {
    return false;
  }

  public boolean isLeaf()
  {
    return true;
  }

  public String toString()
  {
    return text;
  }
}
