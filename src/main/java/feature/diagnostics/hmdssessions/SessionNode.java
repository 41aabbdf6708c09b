package feature.diagnostics.hmdssessions;

import feature.diagnostics.LeafNode;

/**
 * One open historical-data session, shown by its id.
 */
class SessionNode extends LeafNode
{
  SessionNode(HmdsSessionsNode parent, String sessionId)
  {
    super(parent, sessionId);
  }
}
