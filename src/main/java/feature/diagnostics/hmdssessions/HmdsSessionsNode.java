package feature.diagnostics.hmdssessions;

import feature.diagnostics.ChartOverlay;

import java.util.Set;

import javax.swing.tree.TreeNode;

import jclient.TradingClient;

import jutils.GlobalFlags;

public class HmdsSessionsNode
  extends ChartOverlay
{
  /**
   * Shared counter. While nonzero, loadSessions adds only the first session id.
   */
  public static int loopGuard;
  
  public HmdsSessionsNode(TreeNode paramTreeNode)
  {
    super(paramTreeNode);
  }
  
  public void loadSessions()
  {
    int i = loopGuard;
    this.children.clear();
    Set localSet = TradingClient.getInstance().getHmdsSessionManager().getSessionIds();
    // With a zero guard, a null id set leaves the node with no children.
    if ((i != 0) || (localSet != null)) {
      for (String str : (Set<String>)localSet)
      {
        SessionNode localSessionNode = new SessionNode(this, str);
        this.children.add(localSessionNode);
        if (i != 0) {
          break;
        }
      }
    }
    // While GlobalFlags.enabled is set, the counter becomes the value read at the start plus one.
    if (GlobalFlags.enabled) {
      loopGuard = (i + 1);
    }
  }
  
  @Override
  public String toString()
  {
    return "HMDS sessions";
  }
}
