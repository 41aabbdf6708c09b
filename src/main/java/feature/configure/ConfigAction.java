/*
 * Turns a configuration key into an action that opens the configuration window on that key's node.
 * The window used is whichever frame or dialog holds the clicked component. While the tree may be
 * refreshed, updates on a client frame are suspended, then resumed. The session's manager is then
 * asked to show the node. Finally, a named tab is selected on the resulting panel when one is
 * given.
 */
package feature.configure;

import feature.configure.panels.custom.monitored_panels.MonitoredPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.search.recorder.SearchRecorderUtil;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.ClientFrame;

import jutils.Log;

import trader.action.TraderAction;

class ConfigAction extends TraderAction {
  /**
   * The key source supplies both the action's display name and the '#'-separated path that is
   * opened.
   */
  private final ConfigKeySource key;
  
  /**
   * When set, the configuration tree is rebuilt before opening, but only if the wrapped window is
   * not already visible.
   */
  private final boolean refreshOnOpen;
  
  /**
   * Tab to select on the opened panel; it has an effect only when the panel shown is a
   * MonitoredPanel.
   */
  private final String tabName;

  final ConfigurationManager manager;

  public ConfigAction(ConfigurationManager manager, ConfigKeySource keySource, boolean refreshOnOpen, String tabName) {
    this.manager = manager;
    putValue("Name", keySource.getName());
    this.key = keySource;
    this.refreshOnOpen = refreshOnOpen;
    this.tabName = tabName;
  }
  
  public void actionPerformed(ActionEvent e) {
    boolean isReloading = ConfigurationManager.reloading;
    Window window = SearchRecorderUtil.windowOf((Component)e.getSource());
    if (!isReloading) {
      if (window instanceof ClientFrame)
        ((ClientFrame)window).suspendUpdates(); 
    } else {
      ((ClientFrame)window).suspendUpdates();
    } 
    WindowWrapper windowWrapper = null;
    if (window instanceof JDialog) {
      windowWrapper = this.manager.dialogWrapper((JDialog)window);
    } else {
      windowWrapper = this.manager.frameWrapper((JFrame)window);
    } 
    // The refresh is skipped for a visible window, so an open configuration keeps its current
    // state.
    if (this.refreshOnOpen && !windowWrapper.isVisible())
      this.manager.getRoot().refreshWithPanels(); 
    if (window instanceof ClientFrame)
      ((ClientFrame)window).resumeUpdates(); 
    // With a null key, the action only suspends, possibly refreshes, and resumes updates.
    if (this.key.getKey() != null) {
      if (window instanceof JFrame) {
        ConfigurationManager.currentSession().getConfigurationManager().showFrame(this.key.getKey(), (JFrame)window);
        if (isReloading)
          ConfigurationManager.currentSession().getConfigurationManager().showDialog(this.key.getKey(), (JDialog)window, ConfigurationCommand.NONE); 
      } else {
        ConfigurationManager.currentSession().getConfigurationManager().showDialog(this.key.getKey(), (JDialog)window, ConfigurationCommand.NONE);
      } 
      // Without a tab name there is nothing left to do once the node is shown.
      if (!isReloading && !Log.hasText(this.tabName))
        return; 
      // The current panel is read after showing, so it belongs to the node just selected; only a
      // MonitoredPanel has tabs to select.
      ConfigPanel configPanel = this.manager.getPanelManager().getCurrentPanel();
      if (!isReloading)
        if (!(configPanel instanceof MonitoredPanel))
          return; 
      ((MonitoredPanel)configPanel).select(this.tabName);
    } 
  }
}
