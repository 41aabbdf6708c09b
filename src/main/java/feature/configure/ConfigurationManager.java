/*
 * Owns the configuration tree and decides which node is shown and in which frame or dialog. Nodes
 * are addressed by '#'-separated keys: a layout name is resolved to its tree path, a child name is
 * appended, and findNode walks the tree from the root along the segments. The show methods funnel
 * into one frame path and one dialog path. Each path selects the node in the tree panel, then
 * prepares, packs, restores and shows the wrapped window if it is hidden. The static reloading
 * flag, snapshotted at the start of most methods, changes which of these steps run. Actions built
 * here carry a key and call back into the same show path when triggered.
 */
package feature.configure;

import feature.blotter.BlotterPanel;
import feature.configure.data_holders.layout.LayoutDataHolder;
import feature.configure.panels.custom.monitored_panels.MonitoredPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.GeneralPanel;
import feature.configure.plugins.custom.ConfigPagesPlugin;
import feature.configure.plugins.custom.ConfigurationPlugin;
import feature.configure.plugins.custom.LayoutPlugin;
import feature.configure.plugins.custom.panel.PanelNames;
import feature.configure.plugins.custom.section.Sections;
import feature.configure.plugins.generic.ConfigPlugin;
import feature.configure.plugins.generic.PluginRegistry;

import java.awt.Window;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.ClientFrame;
import jclient.TablePageModel;
import jclient.TradingClient;

import jcolumn.Layout;
import jcolumn.LayoutTypes;

import ji18n.Language;

import jtable.layout.LayoutModel;

import veldaren.ActionButton;

import trader.action.TraderAction;
import trader.common.tag.TagLabels;
import trader.configuration.data.ConfigIdentity;
import trader.configuration.data.TraderConfig;

public class ConfigurationManager {
  /**
   * Root plugin of the tree; every findNode walk starts here, and refreshWithPanels rebuilds the
   * tree from it.
   */
  private final ConfigurationPlugin root;
  
  /**
   * Tree panel that selects nodes and hands out window wrappers; it is null in a headless server
   * context, and every method that uses it assumes it is not.
   */
  private final ConfigTreePanel panelManager;
  
  private final LayoutRegistry layoutRegistry = new LayoutRegistry();
  
  /**
   * Maps a config identity to its plugin's value; filled by registerConfig, read by lookupConfig,
   * and emptied by every reset.
   */
  private final HashMap configByKey = new HashMap<Object, Object>();
  
  private final ConfigCache cache;
  
  private final GeneralPanel generalPanel = new GeneralPanel();
  
  /**
   * Shared by all instances and by the listeners and actions of this package; most show methods
   * read it once at entry and branch on that copy.
   */
  public static boolean reloading;
  
  public LayoutRegistry getRegistry() {
    return this.layoutRegistry;
  }
  
  private static TradingClient getSession() {
    return TradingClient.getInstance();
  }
  
  /** The view of the settings: the manager shows its own tree. */
  public ConfigurationManager getView() {
    return this;
  }

  public ConfigTreePanel getTree() {
    return getPanelManager();
  }

  public ConfigTreePanel getPanelManager() {
    return this.panelManager;
  }
  
  public ConfigCache getCache() {
    return this.cache;
  }
  
  public GeneralPanel getGeneralPanel() {
    return this.generalPanel;
  }
  
  public ConfigurationPlugin getRoot() {
    return this.root;
  }
  
  public ConfigurationManager() {
    this.root = createRoot();
    this.panelManager = iserver.ServerContext.getInstance().isHeadless() ? null : new ConfigTreePanel(this);
    this.cache = new ConfigCache(this.root);
  }
  
  // Walks the tree along a '#'-separated path; the first segment stands for the root.
  public ConfigNode findNode(String path) {
    // The path must contain at least one non-empty segment, or nextToken throws
    // NoSuchElementException; that first segment is skipped as the root itself.
    StringTokenizer stringTokenizer = new StringTokenizer(path, "#");
    ConfigNode configNode = this.root;
    stringTokenizer.nextToken();
    while (stringTokenizer.hasMoreTokens() && configNode != null) {
      String segment = stringTokenizer.nextToken();
      boolean found = false;
      // Children are scanned in order and the first equal name wins, so duplicate names resolve to
      // the earlier child.
      for (int i = 0; i < configNode.getChildCount(); i++) {
        ConfigNode child = (ConfigNode)configNode.getChildAt(i);
        if (segment.equals(child.getName())) {
          configNode = child;
          found = true;
          break;
        } 
      } 
      // A single missing segment makes the whole lookup null rather than returning the deepest
      // node reached.
      if (!found)
        return null; 
    } 
    return configNode;
  }
  
  private ConfigurationPlugin createRoot() {
    return new ConfigurationPlugin(null);
  }
  
  /**
   * The root key maps to itself; any other name maps to the first path the root lists for it, or
   * to null when the root lists none.
   */
  private String resolveLayoutName(String layoutName) {
    if (layoutName.equals(getRoot().getRootKey()))
      return layoutName; 
    List list = getRoot().getNodes(layoutName);
    return (list != null) ? ((String)list.get(0)).toString() : null;
  }
  
  public void registerConfig(TraderConfig config, ConfigPlugin plugin) {
    // The plugin's value is stored under the config's identity, replacing any earlier value stored
    // under an equal identity.
    this.configByKey.put(config.getIdentity(), plugin.getValue());
  }
  
  public String lookupConfig(ConfigIdentity identity) {
    return (String)this.configByKey.get(identity);
  }
  
  public String resolveKey(String layoutName) {
    return resolveLayoutName(layoutName);
  }
  
  /**
   * A null resolved name is appended as the text "null"; since findNode skips the first segment,
   * such a key is looked up as childName directly under the root.
   */
  public String buildKey(String layoutName, String childName) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(resolveKey(layoutName)).append("#").append(childName);
    return stringBuilder.toString();
  }
  
  public ConfigNode findNodeByKey(String layoutName, String childName) {
    return findNode(buildKey(layoutName, childName));
  }
  
  public ConfigNode findNodeByName(String key) {
    return findNode(key);
  }
  
  public ConfigNode findNodeByLayout(String layoutName) {
    return findNode(resolveKey(layoutName));
  }
  
  /**
   * Reset clears the identity map, then either rebuilds the tree with its panels when nothing is
   * selected, or only deactivates the current selection.
   */
  public void reset() {
    if (getRoot() != null) {
      this.configByKey.clear();
      if (getPanelManager().getSelection() == null) {
        getRoot().refreshWithPanels();
      } else {
        getPanelManager().getSelection().setActive(false);
      } 
    } 
  }
  
  /**
   * Reset runs while the tree panel is still open, so it can still see the selection; plugins are
   * refreshed after the panel closes.
   */
  public void shutdown() {
    reset();
    this.panelManager.close();
    PluginRegistry.refreshAll();
  }
  
  /** Brings the tree up to date before the configuration is opened again, its Pages node too. */
  public void reload() {
    resetIfNeeded();
    ConfigPagesPlugin.getConfigPages();
  }

  /** Opens the configuration in a dialog over the owner and returns the dialog. */
  public JDialog openDialog(java.awt.Frame owner) {
    JDialog dialog = new JDialog(owner, Language.getLabel("Configuration"));
    showInDialog(Language.getLabel("Configuration"), dialog, ConfigurationCommand.NONE);
    return dialog;
  }

  public void resetIfNeeded() {
    // Reset runs only when the tree panel reports that it needs one.
    if (getPanelManager().needsReset())
      reset(); 
  }
  
  public void resetToConfiguration() {
    boolean isReloading = reloading;
    ConfigNode configNode = this.panelManager.getCurrentNode();
    String label = Language.getLabel("Configuration");
    // The key is captured before reset, so the same place can be found again in the rebuilt tree.
    String key = (!isReloading && configNode == null) ? label : configNode.getKey();
    reset();
    if (!isReloading) {
      // key is the same object as label only when it was assigned from label above, so the
      // identity test skips the lookup in that case. A key whose node no longer exists falls back
      // to the Configuration label.
      if (key != label) {
        ConfigNode keyNode = findNode(key);
        if (keyNode == null)
          key = label; 
      } 
      // The session id is appended as a child of the chosen key, so the node selected is that
      // key's per-session child; nothing is selected when it does not exist.
      ConfigNode sessionNode = findNodeByKey(key, getSession().getId());
      if (sessionNode != null)
        this.panelManager.selectNode(sessionNode); 
    } 
  }
  
  public void showLayout(String layoutName, String childName, JFrame frame) {
    boolean isReloading = reloading;
    boolean isClientFrame = frame instanceof ClientFrame;
    // When not reloading, client-frame updates are suspended around the reset and resumed before
    // the frame is shown for layoutName#childName.
    if (!isReloading) {
      if (isClientFrame)
        ((ClientFrame)frame).suspendUpdates(); 
      if (!isReloading) {
        reset();
        isClientFrame = frame instanceof ClientFrame;
      } else {
        showFrame(buildKey(layoutName, childName), frame);
        return;
      } 
    } 
    if (isClientFrame)
      ((ClientFrame)frame).resumeUpdates(); 
    showFrame(buildKey(layoutName, childName), frame);
  }
  
  public void showByName(String key) {
    showFrame(key, null);
  }
  
  public void showInFrame(String layoutName, JFrame frame) {
    showFrame(resolveKey(layoutName), frame);
  }
  
  public void showInDialog(String layoutName, JDialog dialog, ConfigurationCommand command) {
    showDialog(resolveKey(layoutName), dialog, command);
  }
  
  /**
   * A JFrame takes only the frame path; any other window is cast to JDialog, so callers pass one
   * of the two.
   */
  public void showInWindow(String key, Window window) {
    if (window instanceof JFrame) {
      showFrame(key, (JFrame)window); 
      if (!reloading)
        return; 
    } 
    showInDialogCommand(key, (JDialog)window, true, ConfigurationCommand.NONE);
  }
  
  /**
   * Both the frame and dialog entry points ask for the node's plugin to be refreshed.
   */
  public void showFrame(String key, JFrame frame) {
    showInFrameOptional(key, frame, true);
  }
  
  public void showDialog(String key, JDialog dialog, ConfigurationCommand command) {
    showInDialogCommand(key, dialog, true, command);
  }
  
  public void showInFrameOptional(String key, JFrame frame, boolean refresh) {
    showInFrameCommand(key, frame, refresh, ConfigurationCommand.NONE);
  }
  
  /**
   * When no node matches the key, the window is still shown with whatever the tree already
   * selects; otherwise the node is selected first and then shown.
   */
  public void showInFrameCommand(String key, JFrame frame, boolean refresh, ConfigurationCommand command) {
    boolean isReloading = reloading;
    ConfigNode configNode = findNode(key);
    if (!isReloading) {
      if (configNode == null) {
        showFrameWindow(frame, command); 
        return;
      } 
      showNodeInFrameFull(configNode, frame, refresh, command);
      if (!isReloading)
        return; 
    } 
    showFrameWindow(frame, command);
  }
  
  public void showInDialogCommand(String key, JDialog dialog, boolean refresh, ConfigurationCommand command) {
    boolean isReloading = reloading;
    ConfigNode configNode = findNode(key);
    if (!isReloading) {
      if (configNode == null) {
        showDialogWindow(dialog, command); 
        return;
      } 
      showNodeInDialog(configNode, dialog, refresh, command);
      if (!isReloading)
        return; 
    } 
    showDialogWindow(dialog, command);
  }
  
  public void showNodeInFrame(ConfigNode node, JFrame frame, boolean refresh) {
    showNodeInFrameFull(node, frame, refresh, ConfigurationCommand.NONE);
  }
  
  public void open(ConfigNode node, JFrame frame, boolean refresh, ConfigurationCommand command) {
    showNodeInFrameFull(node, frame, refresh, command);
  }
  
  private void showNodeInFrameCommand(ConfigNode node, JFrame frame, ConfigurationCommand command) {
    showNodeInFrameFull(node, frame, true, command);
  }
  
  /**
   * Updates on a client frame are suspended here and resumed by showFrameWindow at the end of the
   * same path.
   */
  public void showNodeInFrameFull(ConfigNode node, JFrame frame, boolean refresh, ConfigurationCommand command) {
    boolean isReloading = reloading;
    if (!isReloading) {
      if (frame instanceof ClientFrame)
        ((ClientFrame)frame).suspendUpdates(); 
    } else {
      ((ClientFrame)frame).suspendUpdates();
    } 
    // The node is looked up again by its key, so the tree's own instance is refreshed and
    // selected.
    ConfigNode treeNode = findNode(node.getKey());
    WindowWrapper windowWrapper = frameWrapper(frame);
    if (!isReloading) {
      // Refresh runs only for a hidden window. When the session is not logged in, the desktop
      // layout is reset first.
      if (refresh && 
        !windowWrapper.isVisible()) {
        TradingClient tradingClient = null;
        if (!isReloading) {
          tradingClient = getSession();
          if (isReloading) {
            tradingClient.getDesktop().getLayout().reset();
          } else if (!tradingClient.isLoggedIn()) {
            getSession().getDesktop().getLayout().reset();
          } 
        } 
        treeNode.getPlugin().refresh();
      } 
      this.panelManager.selectNode(treeNode);
      showFrameWindow(frame, command);
    } 
  }
  
  /**
   * When refresh is set, the desktop layout is always reset, with no check of visibility or
   * login state.
   */
  private void showNodeInDialog(ConfigNode node, JDialog dialog, boolean refresh, ConfigurationCommand command) {
    WindowWrapper windowWrapper = dialogWrapper(dialog);
    if (!reloading) {
      if (refresh)
        getSession().getDesktop().getLayout().reset(); 
      this.panelManager.selectNode(node);
      showDialogWindow(dialog, command);
    } 
  }
  
  /**
   * A hidden frame is prepared from the root, given the command, packed, restored to its saved
   * layout, and shown. A visible frame is left untouched. Either way, a ClientFrame has its
   * updates resumed, matching the suspend done by the callers.
   */
  private void showFrameWindow(JFrame frame, ConfigurationCommand command) {
    boolean isReloading = reloading;
    boolean bool1 = frameWrapper(frame).isVisible();
    if (!isReloading) {
      if (!bool1) {
        getRoot().prepare();
        this.panelManager.applyCommand(command);
        frameWrapper(frame).pack();
        frameWrapper(frame).restoreLayout();
        frameWrapper(frame).setVisible(true);
      } 
      if (isReloading) {
        ((ClientFrame)frame).resumeUpdates();
        return;
      } 
      // The visibility flag is reused here to hold whether the frame is a ClientFrame.
      bool1 = frame instanceof ClientFrame;
    } 
    if (!bool1)
      return; 
    ((ClientFrame)frame).resumeUpdates();
  }
  
  private void showDialogWindow(JDialog dialog, ConfigurationCommand command) {
    WindowWrapper windowWrapper = dialogWrapper(dialog);
    if (!reloading) {
      // A visible dialog is left as it is, so the command and the layout are applied only when it
      // first appears.
      if (windowWrapper.isVisible())
        return; 
      getRoot().prepare();
      // The wrapper takes the dialog's modality before it is packed and shown.
      windowWrapper.setModal(dialog.isModal());
      this.panelManager.applyCommand(command);
      windowWrapper.pack();
      windowWrapper.restoreLayout();
    } 
    windowWrapper.setVisible(true);
  }
  
  public WindowWrapper getCurrentWindow() {
    return this.panelManager.getWindow();
  }
  
  /**
   * Both wrapper lookups go through the tree panel, which returns the wrapper for the given
   * window.
   */
  public WindowWrapper frameWrapper(JFrame frame) {
    return this.panelManager.windowFor(frame);
  }
  
  public WindowWrapper dialogWrapper(JDialog dialog) {
    return this.panelManager.windowFor(dialog);
  }
  
  /**
   * Maps a layout to a node key and shows that node. A few named layouts have fixed keys. Other
   * layouts pick a parent by type or name and append a child name. For example, a layout named
   * "Volatility" that is not a trading layout resolves under OtherLayouts with
   * LayoutPlugin.getNameFor(its type) appended.
   */
  public void showLayoutWindow(Window window, LayoutModel layoutModel, Layout layout, String tabName) {
    boolean isReloading = reloading;
    // The reset runs before the key is built, so the lookups below see the rebuilt tree.
    reset();
    String key;
    if ("Blotter Orders".equals(layout.getName())) {
      key = buildKey("Blotter", "Orders");
    } else if ("Blotter Cross Orders".equals(layout.getName())) {
      key = buildKey("Blotter", BlotterPanel.CROSS_ORDERS);
    } else if ("Stock Loan/Borrow".equals(layout.getName())) {
      key = buildKey("Stock_Loan_Borrow", Sections.STOCK_LOAN);
    } else if ("Optimizer Loan".equals(layout.getName())) {
      key = buildKey("Yield_Optimizer", TagLabels.OPTIMIZER_LOAN.getLabel());
    } else if ("Optimizer Borrow".equals(layout.getName())) {
      key = buildKey("Yield_Optimizer", TagLabels.OPTIMIZER_BORROW.getLabel());
    } else if ("Portfolio".equals(layout.getName())) {
      key = buildKey("Portfolio_Window", TagLabels.PORTFOLIO.getLabel());
    } else {
      // Pick the parent node for the layout, then append the layout's own node name.
      if (LayoutTypes.isTradingLayout(layout)) {
        key = resolveLayoutName("TradingWindow");
      } else if ("BasketLayout".equals(layout.getName())) {
        key = resolveLayoutName("BasketTraderNode");
      } else if ("ScannerLayout".equals(layout.getName())) {
        key = resolveLayoutName("Scanner");
      } else if (LayoutDataHolder.getInstance().getScannerLayouts().contains(layout.getName())) {
        key = resolveLayoutName("Scanner");
      } else if (LayoutTypes.isOtherScannerLayout(layout)) {
        key = resolveLayoutName("OtherScannerLayouts");
      } else if ("Futures EFP".equals(layout.getName())) {
        key = resolveLayoutName("Fundamentals");
      } else {
        key = resolveLayoutName("OtherLayouts");
      } 
      // For these four names, the child is the name registered for the layout's type rather than
      // the layout's own name.
      if ("Default".equals(layout.getName()) || "ScaleTrader".equals(layout.getName()) || "Volatility".equals(layout.getName()) || "Order Ticket"
        .equals(layout.getName())) {
        key = key + "#" + LayoutPlugin.getNameFor(layout.getType()); 
      } else if ("Futures EFP".equals(layout.getName())) {
        key = key + "#" + TagLabels.EFP.getLabel(); 
      } else {
        // ScannerLayout uses the panel name derived from the layout; every other layout uses its
        // own name as the child.
        key = key + "#" + ("ScannerLayout".equals(layout.getName()) ? PanelNames.nameFor(layout) : layout.getName());
      } 
    } 
    ConfigNode node = findNode(key);
    // An unknown key falls back to the default trading layout node. The caller's model is first
    // switched to the default layout and refreshed, so the view matches the node shown.
    if (node == null) {
      if (layoutModel != null) {
        layoutModel.setLayout(LayoutTypes.DEFAULT.getLayout());
        if (layoutModel instanceof TablePageModel)
          ((TablePageModel)layoutModel).refresh(); 
      } 
      key = resolveLayoutName("TradingWindow") + "#" + LayoutPlugin.getNameFor(LayoutTypes.DEFAULT);
      node = findNode(key);
    } 
    // A layout node is given the caller's layout as an override before it is shown.
    if (node instanceof LayoutPlugin)
      ((LayoutPlugin)node).setLayoutOverride(layout); 
    if (window instanceof JFrame) {
      showNodeInFrameCommand(node, (JFrame)window, ConfigurationCommand.NONE);
      if (isReloading)
        showNodeInDialog(node, (JDialog)window, true, ConfigurationCommand.NONE); 
    } else {
      showNodeInDialog(node, (JDialog)window, true, ConfigurationCommand.NONE);
    } 
    // A non-null tabName is selected only when the current panel is a MonitoredPanel.
    if (tabName != null) {
      ConfigPanel configPanel = getPanelManager().getCurrentPanel();
      if (!isReloading) {
        if (!(configPanel instanceof MonitoredPanel))
          return;  
        configPanel = getPanelManager().getCurrentPanel();
      } 
      ((MonitoredPanel)configPanel).select(tabName);
    } 
  }
  
  public TraderAction createNamedAction(String layoutName, String childName, String tabName) {
    // The action refreshes on open, and it is relabelled with the Configure_Columns text followed
    // by an ellipsis.
    TraderAction traderAction = createActionForKey(buildKey(layoutName, childName), tabName);
    traderAction.setName(Language.getLabel("Configure_Columns") + "...");
    return traderAction;
  }
  
  /** The action, named title, that shows the settings page of the label in the category. */
  public trader.action.TabAction lookup(String title, String category, String labelName) {
    // The key is resolved once, when the action is made, so each run opens the same path even if
    // the tree changes later.
    final String key = buildKey(category, labelName);
    return new trader.action.TabAction(new Runnable() {
      public void run() {
        showByName(key);
      }
    }, title);
  }
  
  public ActionButton createColumnsPanel(String layoutName) {
    return createPanel(layoutName, null);
  }
  
  public ActionButton createPanel(String layoutName, String childName) {
    // The layout name is resolved when the button is made, not when it is clicked; without
    // childName, the key is just that resolved name.
    String key = resolveLayoutName(layoutName);
    // Without childName, the key is just the resolved layout name.
    if (childName != null)
      key = key + "#" + childName; 
    return new ActionButton(createActionForKey(key, null), null, null);
  }
  
  public TraderAction createActionForKey(String key, String tabName) {
    return createActionWithName(new ConfigKey(key), tabName);
  }
  
  public TraderAction createActionWithName(ConfigKeySource keySource, String tabName) {
    // Actions from this factory refresh the tree on open; createAction below does not and carries
    // no tab.
    return newAction(keySource, true, tabName);
  }
  
  public TraderAction createAction(ConfigKeySource keySource) {
    return newAction(keySource, false, null);
  }
  
  /**
   * All the action factories above end here, so overriding this changes the action type every one
   * of them returns.
   */
  protected TraderAction newAction(ConfigKeySource keySource, boolean refreshOnOpen, String tabName) {
    return new ConfigAction(this, keySource, refreshOnOpen, tabName);
  }
  
  /**
   * Gives package classes such as ConfigAction the same session that this manager uses.
   */
  static TradingClient currentSession() {
    return getSession();
  }
}
