package feature.diagnostics.hmdssessions;

/**
 * Reloads the sessions of the panel's tree and tells the model its structure changed.
 */
class RefreshTask implements Runnable
{
  final HmdsSessionsPanel panel;

  RefreshTask(HmdsSessionsPanel panel)
  {
    this.panel = panel;
  }

  public void run()
  {
    HmdsSessionsPanel.getRoot(panel).loadSessions();
    HmdsSessionsPanel.getTreeModel(panel).nodeStructureChanged(HmdsSessionsPanel.getRoot(panel));
    panel.expandLevel(1);
  }
}
