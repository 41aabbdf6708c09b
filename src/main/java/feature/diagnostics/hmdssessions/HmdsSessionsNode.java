/*
 * Root node of the HMDS sessions tree. loadSessions clears its children and adds one SessionNode
 * per session id reported by the trading client's HMDS session manager, in the set's own iteration
 * order.
 */
package feature.diagnostics.hmdssessions;

import feature.diagnostics.DiagnosticsNode;

import java.util.Set;

import javax.swing.tree.TreeNode;

import jclient.TradingClient;

import jutils.GlobalFlags;

public class HmdsSessionsNode
  extends DiagnosticsNode
{
  public static int loopGuard;
  
  public HmdsSessionsNode(TreeNode parent)
  {
    super(parent);
  }
  
  public void loadSessions()
  {
    int guard = loopGuard;
    this.children.clear();
    Set sessionIds = TradingClient.getInstance().getHmdsSessionManager().getSessionIds();
    // With loopGuard at zero, a null id set leaves the tree empty.
    if ((guard != 0) || (sessionIds != null)) {
      for (String sessionId : (Set<String>)sessionIds)
      {
        SessionNode node = new SessionNode(this, sessionId);
        this.children.add(node);
        if (guard != 0) {
          break;
        }
      }
    }
    if (GlobalFlags.enabled) {
      loopGuard = (guard + 1);
    }
  }
  
  @Override
  public String toString()
  {
    return "HMDS sessions";
  }
}
