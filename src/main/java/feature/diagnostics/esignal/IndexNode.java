package feature.diagnostics.esignal;

import java.util.Map;

import javax.swing.tree.TreeNode;

import feature.diagnostics.DiagnosticsNode;
import feature.diagnostics.LeafNode;

/**
 * One index of the eSignal settings. It is given the whole indexes map and shows its own entry:
 * the settings of a map value as "key = value" leaves, any other value as one leaf.
 */
class IndexNode extends DiagnosticsNode
{
  private final String name;

  IndexNode(IndexesNode owner, TreeNode parent, String name, Map indexes)
  {
    super(parent);
    this.name = name;
    Object value = indexes == null ? null : indexes.get(name);
    if (value instanceof Map) {
      ExchangeNode.addEntries(this, children, (Map) value);
    } else if (value != null) {
      children.add(new LeafNode(this, String.valueOf(value)));
    }
  }

  public String toString()
  {
    return name;
  }
}
