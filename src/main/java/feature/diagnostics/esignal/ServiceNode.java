package feature.diagnostics.esignal;

import java.util.List;

import feature.diagnostics.DiagnosticsNode;
import feature.diagnostics.LeafNode;

/**
 * One service of the eSignal settings, with one leaf per value listed for it.
 */
class ServiceNode extends DiagnosticsNode
{
  private final String name;

  ServiceNode(ServicesNode parent, String name, List values)
  {
    super(parent);
    this.name = name;
    for (int i = 0; values != null && i < values.size(); i++) {
      children.add(new LeafNode(this, String.valueOf(values.get(i))));
    }
  }

  public String toString()
  {
    return name;
  }
}
