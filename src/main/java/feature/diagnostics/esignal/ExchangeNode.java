package feature.diagnostics.esignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import feature.diagnostics.DiagnosticsNode;
import feature.diagnostics.LeafNode;

/**
 * One exchange of the eSignal settings, with one "key = value" leaf per setting of the exchange.
 */
class ExchangeNode extends DiagnosticsNode
{
  private final String name;

  ExchangeNode(ExchangesNode parent, String name, Map settings)
  {
    super(parent);
    this.name = name;
    addEntries(this, children, settings);
  }

  /** Adds one leaf per map entry, sorted by key. */
  static void addEntries(TreeNode parent, List children, Map settings)
  {
    if (settings == null) {
      return;
    }
    List keys = new ArrayList(settings.keySet());
    Collections.sort(keys, new ServiceNameComparatorHelper());
    for (int i = 0; i < keys.size(); i++) {
      Object key = keys.get(i);
      children.add(new LeafNode(parent, key + " = " + settings.get(key)));
    }
  }

  public String toString()
  {
    return name;
  }

  /** Orders keys by their text. */
  static class ServiceNameComparatorHelper implements java.util.Comparator
  {
    public int compare(Object a, Object b)
    {
      return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }
  }
}
