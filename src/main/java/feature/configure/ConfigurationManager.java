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

/**
 * Owns the configuration tree root, the tree panel, a cache built over the root, and a map from
 * config identity to plugin value.
 */
public class ConfigurationManager {
  private final ConfigurationPlugin root;
  
  private final ConfigTreePanel panelManager;
  
  private final LayoutRegistry layoutRegistry = new LayoutRegistry();
  
  /**
   * Maps a TraderConfig identity to its plugin's value string. Every reset clears it.
   */
  private final HashMap configByKey = new HashMap<Object, Object>();
  
  private final ConfigCache cache;
  
  private final GeneralPanel generalPanel = new GeneralPanel();
  
  /**
   * Static flag read across this package. The show paths skip their setup steps while it is set.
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
    // The tree panel is null in headless mode. reset, shutdown and the show methods dereference
    // it, so they cannot run headless.
    this.panelManager = iserver.ServerContext.getInstance().isHeadless() ? null : new ConfigTreePanel(this);
    this.cache = new ConfigCache(this.root);
  }
  
  // Walks the tree along a '#'-separated path; the first segment stands for the root.
  public ConfigNode findNode(String paramString) {
    StringTokenizer stringTokenizer = new StringTokenizer(paramString, "#");
    ConfigNode configNode = this.root;
    // The first token is dropped unchecked, so any first segment stands for the root. For example,
    // "X#Trading#Default" descends to child Trading and then Default. A path with no tokens, such
    // as "" or "#", throws NoSuchElementException here.
    stringTokenizer.nextToken();
    while (stringTokenizer.hasMoreTokens() && configNode != null) {
      String str = stringTokenizer.nextToken();
      boolean bool = false;
      for (int b = 0; b < configNode.getChildCount(); b++) {
        ConfigNode configNode1 = (ConfigNode)configNode.getChildAt(b);
        if (str.equals(configNode1.getName())) {
          configNode = configNode1;
          bool = true;
          break;
        } 
      } 
      // A segment with no matching child makes the whole lookup null. With duplicate child names,
      // the first match wins.
      if (!bool)
        return null; 
    } 
    return configNode;
  }
  
  private ConfigurationPlugin createRoot() {
    return new ConfigurationPlugin(null);
  }
  
  /**
   * The root key resolves to itself. Any other name takes the first entry of getNodes, or null
   * when getNodes returns null. An empty list throws.
   */
  private String resolveLayoutName(String paramString) {
    if (paramString.equals(getRoot().getRootKey()))
      return paramString; 
    List list = getRoot().getNodes(paramString);
    return (list != null) ? ((String)list.get(0)).toString() : null;
  }
  
  public void registerConfig(TraderConfig paramTraderConfig, ConfigPlugin paramConfigPlugin) {
    this.configByKey.put(paramTraderConfig.getIdentity(), paramConfigPlugin.getValue());
  }
  
  public String lookupConfig(ConfigIdentity paramConfigIdentity) {
    return (String)this.configByKey.get(paramConfigIdentity);
  }
  
  public String resolveKey(String paramString) {
    return resolveLayoutName(paramString);
  }
  
  /**
   * Joins the resolved first part and the second part with '#'. If the first part resolves to
   * null, StringBuilder writes "null#Orders". findNode then takes "null" as the root segment and
   * looks up Orders directly under the root.
   */
  public String buildKey(String paramString1, String paramString2) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(resolveKey(paramString1)).append("#").append(paramString2);
    return stringBuilder.toString();
  }
  
  public ConfigNode findNodeByKey(String paramString1, String paramString2) {
    return findNode(buildKey(paramString1, paramString2));
  }
  
  public ConfigNode findNodeByName(String paramString) {
    return findNode(paramString);
  }
  
  public ConfigNode findNodeByLayout(String paramString) {
    return findNode(resolveKey(paramString));
  }
  
  /**
   * Clears registered configs. With no selected node, the whole tree refreshes with its panels;
   * otherwise only the selected node is deactivated.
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
   * reset runs before the panel is closed, so the selection is deactivated while the panel still
   * exists.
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
    if (getPanelManager().needsReset())
      reset(); 
  }
  
  public void resetToConfiguration() {
    boolean bool = reloading;
    ConfigNode configNode = this.panelManager.getCurrentNode();
    String label = Language.getLabel("Configuration");
    // The current node's key is read before reset so it can be looked up again afterwards.
    String str = (!bool && configNode == null) ? label : configNode.getKey();
    reset();
    if (!bool) {
      // str is the same object as label only when it was assigned from label above, so the
      // identity test skips the lookup in that case. A key whose node no longer exists falls back
      // to the Configuration label.
      if (str != label) {
        ConfigNode configNode1 = findNode(str);
        if (configNode1 == null)
          str = label; 
      } 
      ConfigNode configNode2 = findNodeByKey(str, getSession().getId());
      if (configNode2 != null)
        this.panelManager.selectNode(configNode2); 
    } 
  }
  
  /**
   * On a ClientFrame, updates are suspended across reset and resumed before the frame is shown.
   */
  public void showLayout(String paramString1, String paramString2, JFrame paramJFrame) {
    boolean bool = reloading;
    boolean bool1 = paramJFrame instanceof ClientFrame;
    if (!bool) {
      if (bool1)
        ((ClientFrame)paramJFrame).suspendUpdates(); 
      if (!bool) {
        reset();
        bool1 = paramJFrame instanceof ClientFrame;
      } else {
        showFrame(buildKey(paramString1, paramString2), paramJFrame);
        return;
      } 
    } 
    if (bool1)
      ((ClientFrame)paramJFrame).resumeUpdates(); 
    showFrame(buildKey(paramString1, paramString2), paramJFrame);
  }
  
  public void showByName(String paramString) {
    showFrame(paramString, (JFrame)null);
  }
  
  public void showInFrame(String paramString, JFrame paramJFrame) {
    showFrame(resolveKey(paramString), paramJFrame);
  }
  
  public void showInDialog(String paramString, JDialog paramJDialog, ConfigurationCommand paramIConfigurationCommand) {
    showDialog(resolveKey(paramString), paramJDialog, paramIConfigurationCommand);
  }
  
  /**
   * A JFrame goes through showFrame. Any other window is cast to JDialog, so a Window of another
   * type throws ClassCastException.
   */
  public void showInWindow(String paramString, Window paramWindow) {
    if (paramWindow instanceof JFrame) {
      showFrame(paramString, (JFrame)paramWindow); 
      if (!reloading)
        return; 
    } 
    showInDialogCommand(paramString, (JDialog)paramWindow, true, ConfigurationCommand.NONE);
  }
  
  public void showFrame(String paramString, JFrame paramJFrame) {
    showInFrameOptional(paramString, paramJFrame, true);
  }
  
  public void showDialog(String paramString, JDialog paramJDialog, ConfigurationCommand paramIConfigurationCommand) {
    showInDialogCommand(paramString, paramJDialog, true, paramIConfigurationCommand);
  }
  
  public void showInFrameOptional(String paramString, JFrame paramJFrame, boolean paramBoolean) {
    showInFrameCommand(paramString, paramJFrame, paramBoolean, ConfigurationCommand.NONE);
  }
  
  /**
   * An unknown key still shows the window, but no node is selected.
   */
  public void showInFrameCommand(String paramString, JFrame paramJFrame, boolean paramBoolean, ConfigurationCommand paramIConfigurationCommand) {
    boolean bool = reloading;
    ConfigNode configNode = findNode(paramString);
    if (!bool) {
      if (configNode == null) {
        showFrameWindow(paramJFrame, paramIConfigurationCommand); 
        return;
      } 
      showNodeInFrameFull(configNode, paramJFrame, paramBoolean, paramIConfigurationCommand);
      if (!bool)
        return; 
    } 
    showFrameWindow(paramJFrame, paramIConfigurationCommand);
  }
  
  public void showInDialogCommand(String paramString, JDialog paramJDialog, boolean paramBoolean, ConfigurationCommand paramIConfigurationCommand) {
    boolean bool = reloading;
    ConfigNode configNode = findNode(paramString);
    if (!bool) {
      if (configNode == null) {
        showDialogWindow(paramJDialog, paramIConfigurationCommand); 
        return;
      } 
      showNodeInDialog(configNode, paramJDialog, paramBoolean, paramIConfigurationCommand);
      if (!bool)
        return; 
    } 
    showDialogWindow(paramJDialog, paramIConfigurationCommand);
  }
  
  public void showNodeInFrame(ConfigNode paramConfigNode, JFrame paramJFrame, boolean paramBoolean) {
    showNodeInFrameFull(paramConfigNode, paramJFrame, paramBoolean, ConfigurationCommand.NONE);
  }
  
  public void open(ConfigNode paramConfigNode, JFrame paramJFrame, boolean paramBoolean, ConfigurationCommand paramIConfigurationCommand) {
    showNodeInFrameFull(paramConfigNode, paramJFrame, paramBoolean, paramIConfigurationCommand);
  }
  
  private void showNodeInFrameCommand(ConfigNode paramConfigNode, JFrame paramJFrame, ConfigurationCommand paramIConfigurationCommand) {
    showNodeInFrameFull(paramConfigNode, paramJFrame, true, paramIConfigurationCommand);
  }
  
  /**
   * Updates suspended here on a ClientFrame are resumed in showFrameWindow. The node is fetched
   * again by key so the tree's own instance gets selected.
   */
  public void showNodeInFrameFull(ConfigNode paramConfigNode, JFrame paramJFrame, boolean paramBoolean, ConfigurationCommand paramIConfigurationCommand) {
    boolean bool = reloading;
    if (!bool) {
      if (paramJFrame instanceof ClientFrame)
        ((ClientFrame)paramJFrame).suspendUpdates(); 
    } else {
      ((ClientFrame)paramJFrame).suspendUpdates();
    } 
    ConfigNode configNode = findNode(paramConfigNode.getKey());
    WindowWrapper windowWrapper = frameWrapper(paramJFrame);
    if (!bool) {
      // Only on first opening with refresh requested: the desktop layout is reset when the session
      // is not logged in, then the node's plugin is refreshed.
      if (paramBoolean && 
        !windowWrapper.isVisible()) {
        TradingClient tradingClient = null;
        if (!bool) {
          tradingClient = getSession();
          if (bool) {
            tradingClient.getDesktop().getLayout().reset();
          } else if (!tradingClient.isLoggedIn()) {
            getSession().getDesktop().getLayout().reset();
          } 
        } 
        configNode.getPlugin().refresh();
      } 
      this.panelManager.selectNode(configNode);
      showFrameWindow(paramJFrame, paramIConfigurationCommand);
    } 
  }
  
  /**
   * When paramBoolean is set, the desktop layout is always reset, with no check of visibility or
   * login state.
   */
  private void showNodeInDialog(ConfigNode paramConfigNode, JDialog paramJDialog, boolean paramBoolean, ConfigurationCommand paramIConfigurationCommand) {
    WindowWrapper windowWrapper = dialogWrapper(paramJDialog);
    if (!reloading) {
      if (paramBoolean)
        getSession().getDesktop().getLayout().reset(); 
      this.panelManager.selectNode(paramConfigNode);
      showDialogWindow(paramJDialog, paramIConfigurationCommand);
    } 
  }
  
  private void showFrameWindow(JFrame paramJFrame, ConfigurationCommand paramIConfigurationCommand) {
    boolean bool = reloading;
    boolean bool1 = frameWrapper(paramJFrame).isVisible();
    if (!bool) {
      // Setup runs only while the window is hidden, so a second call on an open window only
      // resumes updates.
      if (!bool1) {
        getRoot().prepare();
        this.panelManager.applyCommand(paramIConfigurationCommand);
        frameWrapper(paramJFrame).pack();
        frameWrapper(paramJFrame).restoreLayout();
        frameWrapper(paramJFrame).setVisible(true);
      } 
      if (bool) {
        ((ClientFrame)paramJFrame).resumeUpdates();
        return;
      } 
      // Resumes the updates that the callers suspended on a ClientFrame.
      bool1 = paramJFrame instanceof ClientFrame;
    } 
    if (!bool1)
      return; 
    ((ClientFrame)paramJFrame).resumeUpdates();
  }
  
  private void showDialogWindow(JDialog paramJDialog, ConfigurationCommand paramIConfigurationCommand) {
    WindowWrapper windowWrapper = dialogWrapper(paramJDialog);
    if (!reloading) {
      // An already visible dialog is left as it is. Modality is copied from the JDialog before
      // packing.
      if (windowWrapper.isVisible())
        return; 
      getRoot().prepare();
      windowWrapper.setModal(paramJDialog.isModal());
      this.panelManager.applyCommand(paramIConfigurationCommand);
      windowWrapper.pack();
      windowWrapper.restoreLayout();
    } 
    windowWrapper.setVisible(true);
  }
  
  public WindowWrapper getCurrentWindow() {
    return this.panelManager.getWindow();
  }
  
  public WindowWrapper frameWrapper(JFrame paramJFrame) {
    return this.panelManager.windowFor(paramJFrame);
  }
  
  public WindowWrapper dialogWrapper(JDialog paramJDialog) {
    return this.panelManager.windowFor(paramJDialog);
  }
  
  /**
   * Maps a layout to a tree key. A few names have fixed keys. The rest pick a parent node and then
   * append the layout's own node name.
   */
  public void showLayoutWindow(Window paramWindow, LayoutModel paramLayoutModel, Layout paramLayout, String paramString) {
    boolean bool = reloading;
    reset();
    String str;
    if ("Blotter Orders".equals(paramLayout.getName())) {
      str = buildKey("Blotter", "Orders");
    } else if ("Blotter Cross Orders".equals(paramLayout.getName())) {
      str = buildKey("Blotter", BlotterPanel.CROSS_ORDERS);
    } else if ("Stock Loan/Borrow".equals(paramLayout.getName())) {
      str = buildKey("Stock_Loan_Borrow", Sections.STOCK_LOAN);
    } else if ("Optimizer Loan".equals(paramLayout.getName())) {
      str = buildKey("Yield_Optimizer", TagLabels.OPTIMIZER_LOAN.getLabel());
    } else if ("Optimizer Borrow".equals(paramLayout.getName())) {
      str = buildKey("Yield_Optimizer", TagLabels.OPTIMIZER_BORROW.getLabel());
    } else if ("Portfolio".equals(paramLayout.getName())) {
      str = buildKey("Portfolio_Window", TagLabels.PORTFOLIO.getLabel());
    } else {
      // Pick the parent node for the layout, then append the layout's own node name.
      if (LayoutTypes.isTradingLayout(paramLayout)) {
        str = resolveLayoutName("TradingWindow");
      } else if ("BasketLayout".equals(paramLayout.getName())) {
        str = resolveLayoutName("BasketTraderNode");
      } else if ("ScannerLayout".equals(paramLayout.getName())) {
        str = resolveLayoutName("Scanner");
      } else if (LayoutDataHolder.getInstance().getScannerLayouts().contains(paramLayout.getName())) {
        str = resolveLayoutName("Scanner");
      } else if (LayoutTypes.isOtherScannerLayout(paramLayout)) {
        str = resolveLayoutName("OtherScannerLayouts");
      } else if ("Futures EFP".equals(paramLayout.getName())) {
        str = resolveLayoutName("Fundamentals");
      } else {
        str = resolveLayoutName("OtherLayouts");
      } 
      // These four names use the node name of their layout type instead of their own name.
      if ("Default".equals(paramLayout.getName()) || "ScaleTrader".equals(paramLayout.getName()) || "Volatility".equals(paramLayout.getName()) || "Order Ticket"
        .equals(paramLayout.getName())) {
        str = str + "#" + LayoutPlugin.getNameFor(paramLayout.getType()); 
      } else if ("Futures EFP".equals(paramLayout.getName())) {
        str = str + "#" + TagLabels.EFP.getLabel(); 
      } else {
        // ScannerLayout takes its node name from PanelNames. Every other layout uses its own name.
        str = str + "#" + ("ScannerLayout".equals(paramLayout.getName()) ? PanelNames.nameFor(paramLayout) : paramLayout.getName());
      } 
    } 
    ConfigNode configNode1 = findNode(str);
    // For a layout with no node, the model is switched to the default layout. The tree then opens
    // on the default trading-layout node.
    if (configNode1 == null) {
      if (paramLayoutModel != null) {
        paramLayoutModel.setLayout(LayoutTypes.DEFAULT.getLayout());
        if (paramLayoutModel instanceof TablePageModel)
          ((TablePageModel)paramLayoutModel).refresh(); 
      } 
      str = resolveLayoutName("TradingWindow") + "#" + LayoutPlugin.getNameFor(LayoutTypes.DEFAULT);
      configNode1 = findNode(str);
    } 
    // The node receives the layout being edited.
    if (configNode1 instanceof LayoutPlugin)
      ((LayoutPlugin)configNode1).setLayoutOverride(paramLayout); 
    if (paramWindow instanceof JFrame) {
      showNodeInFrameCommand(configNode1, (JFrame)paramWindow, ConfigurationCommand.NONE);
      if (bool)
        showNodeInDialog(configNode1, (JDialog)paramWindow, true, ConfigurationCommand.NONE); 
    } else {
      showNodeInDialog(configNode1, (JDialog)paramWindow, true, ConfigurationCommand.NONE);
    } 
    // A non-null paramString is selected only when the current panel is a MonitoredPanel.
    if (paramString != null) {
      ConfigPanel configPanel = getPanelManager().getCurrentPanel();
      if (!bool) {
        if (!(configPanel instanceof MonitoredPanel))
          return;  
        configPanel = getPanelManager().getCurrentPanel();
      } 
      ((MonitoredPanel)configPanel).select(paramString);
    } 
  }
  
  public TraderAction createNamedAction(String paramString1, String paramString2, String paramString3) {
    TraderAction traderAction = createActionForKey(buildKey(paramString1, paramString2), paramString3);
    // Called after construction, once ConfigAction has set the name taken from the key.
    traderAction.setName(Language.getLabel("Configure_Columns") + "...");
    return traderAction;
  }
  
  /** The action, named title, that shows the settings page of the label in the category. */
  public trader.action.TabAction lookup(String title, String category, String labelName) {
    final String key = buildKey(category, labelName);
    return new trader.action.TabAction(new Runnable() {
      public void run() {
        showByName(key);
      }
    }, title);
  }
  
  public ActionButton createColumnsPanel(String paramString) {
    return createPanel(paramString, null);
  }
  
  public ActionButton createPanel(String paramString1, String paramString2) {
    String str = resolveLayoutName(paramString1);
    // Without paramString2, the key is just the resolved layout name.
    if (paramString2 != null)
      str = str + "#" + paramString2; 
    return new ActionButton(createActionForKey(str, null), null, null);
  }
  
  public TraderAction createActionForKey(String paramString1, String paramString2) {
    return createActionWithName(new ConfigKey(paramString1), paramString2);
  }
  
  public TraderAction createActionWithName(ConfigKeySource paramConfigKeySource, String paramString) {
    return newAction(paramConfigKeySource, true, paramString);
  }
  
  public TraderAction createAction(ConfigKeySource paramConfigKeySource) {
    return newAction(paramConfigKeySource, false, null);
  }
  
  /**
   * Subclasses can override this to supply another action type.
   */
  protected TraderAction newAction(ConfigKeySource paramConfigKeySource, boolean paramBoolean, String paramString) {
    return new ConfigAction(this, paramConfigKeySource, paramBoolean, paramString);
  }
  
  /**
   * Gives ConfigAction package-level access to the session.
   */
  static TradingClient currentSession() {
    return getSession();
  }
}
