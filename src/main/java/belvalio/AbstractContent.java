package belvalio;

import feature.ui.FoldingPanel;

import javax.swing.JInternalFrame;

import jclient.TradingClient;

import jtable.basic.BasicTable;
import jtable.expandable.ExpandableTable;

import veldaren.CheckBoxComponent;
import veldaren.JtsTabbedPane;
import veldaren.SliderComponent;
import veldaren.SplitComponent;

import jxmlable.DontObfuscate;

import trader.tab.TabContext;
import trader.tab.TabEvent;

/**
 * Base for tab contents whose component state is kept in a map of named configurations. The state
 * covers tabs, splits, folding panels, sliders, frames, tables, check boxes and expandable tables,
 * and is copied to and from the components.
 */
public abstract class AbstractContent implements DontObfuscate {
  public static final int VERSION = 1;

  /**
   * Stays 0 after either constructor until setCurrentVersion sets it to VERSION.
   */
  private int m_version;

  public int getVersion() {
    return m_version;
  }

  /** The name the user gave the page in View > New Page; null when its tab shows the page's own title. */
  private String m_pageName;

  public String getPageName() {
    return m_pageName;
  }

  public void setPageName(String pageName) {
    m_pageName = pageName;
  }

  public void setCurrentVersion() {
    m_version = VERSION;
  }

  public AbstractContent() {
    super();
  }

  /**
   * Shares the source's map object, so changes made through either content show in both. duplicate
   * gives a separate deep copy.
   */
  public AbstractContent(AbstractContent content) {
    m_extendedConfiguration = content.m_extendedConfiguration;
  }

  public void init(TradingClient session) {
  }

  /** The running client. */
  protected TradingClient getClient() {
    return TradingClient.getInstance();
  }

  public void refresh() {
  }

  /**
   * The contents were written against several names for the same four steps (open the tab, take
   * its state, clear, check); each subclass overrides one name of each step, the others do nothing.
   */
  public void setup(TradingClient session, TabContext context) {
    onAttach(session, context);
    restore(session, context);
    setUpTab(session, context);
    initialize(session, context);
    open(session, context);
    onActivated(session, context);
  }

  public void handleTabEvent(TabEvent event) {
    onEvent(event);
    capture(event);
    save(event);
    saveTab(event);
    onTabEvent(event);
    update(event);
  }

  public void cleanup() {
    clear();
    reset();
  }

  /** A content is restored when it is valid and holds something. */
  public boolean isEnabled() {
    return isValid() && !isEmpty();
  }

  public void onAttach(TradingClient client, TabContext context) {
  }

  public void restore(TradingClient client, TabContext context) {
  }

  public void setUpTab(TradingClient client, TabContext context) {
  }

  public void initialize(TradingClient client, TabContext context) {
  }

  public void open(TradingClient client, TabContext context) {
  }

  /** Opens the page of this content in the main window (setup adds it); a content with no page of its own opens none. */
  public void openTab(TradingClient client, boolean select, trader.tab.TabPlacement placement) {
    setup(client, client.getMainWindow());
  }

  public void onActivated(TradingClient client, TabContext context) {
  }

  public void onEvent(TabEvent event) {
  }

  public void capture(TabEvent event) {
  }

  public void save(TabEvent event) {
  }

  public void saveTab(TabEvent event) {
  }

  public void onTabEvent(TabEvent event) {
  }

  public void update(TabEvent event) {
  }

  public void clear() {
  }

  public void reset() {
  }

  /** Drops the underlying the content was opened for (contents without one ignore it). */
  public void clearUnderlying() {
  }

  public boolean isValid() {
    return true;
  }

  public boolean isEmpty() {
    return false;
  }

  /** Brings content saved by an older version up to date; nothing to do by default. */
  public void upgrade() {
  }

  public void migrate(TradingClient client) {
  }

  public boolean isDetachable() {
    return true;
  }

  /**
   * Restore and save look up the same name, so they read and write the same entry.
   */
  public void restoreState(JtsTabbedPane jtstabbedpane) {
    tabPaneConfiguration(jtstabbedpane.tabName()).applyTo(jtstabbedpane);
  }

  public void saveState(JtsTabbedPane jtstabbedpane) {
    tabPaneConfiguration(jtstabbedpane.tabName()).readFrom(jtstabbedpane);
  }

  /**
   * If the entry is missing or of another type, a new default replaces it and is stored. A
   * component seen for the first time therefore gets defaults, and those are recorded. Two
   * component kinds using one name overwrite each other's entry.
   */
  private TabPaneConfiguration tabPaneConfiguration(String s) {
    TabPaneConfiguration configuration = null;
    ExtendedConfiguration config = getConfiguration(s);
    if (config instanceof TabPaneConfiguration) {
      configuration = (TabPaneConfiguration) config;
    } else {
      configuration = new TabPaneConfiguration();
      putConfiguration(s, configuration);
    }
    return configuration;
  }

  public void restoreState(SplitComponent splitComponent) {
    splitConfiguration(splitComponent.splitName()).applyTo(splitComponent);
  }

  public void saveState(SplitComponent splitComponent) {
    splitConfiguration(splitComponent.splitName()).readFrom(splitComponent);
  }

  private SplitConfiguration splitConfiguration(String s) {
    ExtendedConfiguration extendedconfiguration = getConfiguration(s);
    // With runMode at 0 this works like tabPaneConfiguration. Otherwise a stored entry is
    // returned without the type check, and a missing one is created.
    if ((BaseSettings.runMode != 0 && extendedconfiguration != null) || extendedconfiguration instanceof SplitConfiguration) {
      return (SplitConfiguration)extendedconfiguration;
    } else {
      SplitConfiguration splitconfiguration1 = new SplitConfiguration();
      putConfiguration(s, splitconfiguration1);
      return splitconfiguration1;
    }
  }

  public void restoreState(FoldingPanel processfoldingpanel) {
    restoreState(processfoldingpanel, true);
  }

  /**
   * flag only sets whether a newly created entry starts expanded. It has no effect on an entry
   * already stored.
   */
  public void restoreState(FoldingPanel processfoldingpanel, boolean flag) {
    foldingPanelConfiguration(processfoldingpanel.panelName(), flag).applyTo(processfoldingpanel);
  }

  public void saveState(FoldingPanel processfoldingpanel) {
    foldingPanelConfiguration(processfoldingpanel.panelName(), true).readFrom(processfoldingpanel);
  }

  private FoldingPanelConfiguration foldingPanelConfiguration(String s, boolean flag) {
    ExtendedConfiguration extendedconfiguration = getConfiguration(s);
    if (BaseSettings.runMode!=0 || extendedconfiguration instanceof FoldingPanelConfiguration) {
      return (FoldingPanelConfiguration)extendedconfiguration;
    } else {
      FoldingPanelConfiguration foldingpanelconfiguration1 = new FoldingPanelConfiguration();
      foldingpanelconfiguration1.setExpanded(flag);
      putConfiguration(s, foldingpanelconfiguration1);
      return foldingpanelconfiguration1;
    }
  }

  public void restoreState(SliderComponent sliderComponent) {
    sliderConfiguration(sliderComponent.sliderName()).applyTo(sliderComponent);
  }

  public void saveState(SliderComponent sliderComponent) {
    sliderConfiguration(sliderComponent.sliderName()).readFrom(sliderComponent);
  }

  private SliderConfiguration sliderConfiguration(String s) {
    ExtendedConfiguration extendedconfiguration = getConfiguration(s);
    if (BaseSettings.runMode!=0 || extendedconfiguration instanceof SliderConfiguration) {
      return (SliderConfiguration)extendedconfiguration;
    } else {
      SliderConfiguration sliderconfiguration1 = new SliderConfiguration();
      putConfiguration(s, sliderconfiguration1);
      return sliderconfiguration1;
    }
  }

  public boolean restoreState(JInternalFrame jinternalframe, String s) {
    return internalFrameConfiguration(s).restoreBounds(jinternalframe);
  }

  public void saveState(JInternalFrame jinternalframe, String s) {
    internalFrameConfiguration(s).saveBounds(jinternalframe);
  }

  private InternalFrameConfiguration internalFrameConfiguration(String s) {
    ExtendedConfiguration extendedconfiguration = getConfiguration(s);
    if (BaseSettings.runMode!=0 || extendedconfiguration instanceof InternalFrameConfiguration){
      return (InternalFrameConfiguration)extendedconfiguration;
    } else {
      InternalFrameConfiguration internalframeconfiguration1 = new InternalFrameConfiguration();
      putConfiguration(s, internalframeconfiguration1);
      return internalframeconfiguration1;
    }
  }

  public void restoreState(BasicTable basictable) {
    tableConfiguration(basictable.tableName()).applyLayout(basictable);
  }

  public void saveState(BasicTable basictable) {
    tableConfiguration(basictable.tableName()).saveLayout(basictable);
  }

  private TableConfiguration tableConfiguration(String s) {
    ExtendedConfiguration extendedconfiguration = getConfiguration(s);
    if (BaseSettings.runMode!=0 || extendedconfiguration instanceof TableConfiguration){
      return (TableConfiguration)extendedconfiguration;
    } else {
      TableConfiguration tableconfiguration1 = new TableConfiguration();
      putConfiguration(s, tableconfiguration1);
      return tableconfiguration1;
    }
  }

  /**
   * Public, unlike the other lookups, so callers can work on check box entries directly. It still
   * creates and stores a default when the entry is missing.
   */
  public CheckBoxConfiguration checkBoxConfiguration(String s) {
    ExtendedConfiguration extendedconfiguration = getConfiguration(s);
    if (BaseSettings.runMode!=0 || extendedconfiguration instanceof CheckBoxConfiguration) {
      return (CheckBoxConfiguration)extendedconfiguration;
    } else {
      CheckBoxConfiguration checkboxconfiguration1 = new CheckBoxConfiguration();
      putConfiguration(s, checkboxconfiguration1);
      return checkboxconfiguration1;
    }
  }

  public void restoreState(CheckBoxComponent checkboxcomponent) {
    checkBoxConfiguration(checkboxcomponent.checkBoxName()).applyTo(checkboxcomponent);
  }

  public void saveState(CheckBoxComponent checkboxcomponent) {
    checkBoxConfiguration(checkboxcomponent.checkBoxName()).readFrom(checkboxcomponent);
  }

  public void restoreState(ExpandableTable expandabletable) {
    expandableTableConfiguration(expandabletable.tableName()).applyTo(expandabletable);
  }

  public void saveState(ExpandableTable expandabletable) {
    expandableTableConfiguration(expandabletable.tableName()).readFrom(expandabletable);
  }

  private ExpandableTableConfiguration expandableTableConfiguration(String s) {
    ExtendedConfiguration extendedconfiguration = getConfiguration(s);
    if (BaseSettings.runMode!=0 || extendedconfiguration instanceof ExpandableTableConfiguration){
      return (ExpandableTableConfiguration)extendedconfiguration;
    } else {
      ExpandableTableConfiguration expandabletableconfiguration1 = new ExpandableTableConfiguration();
      putConfiguration(s, expandabletableconfiguration1);
      return expandabletableconfiguration1;
    }
  }

  /**
   * Every accessor first creates the map if it is null. This happens when the copy constructor was
   * given a content whose map is null.
   */
  public ExtendedConfiguration getConfiguration(String s) {
    ensureConfigurationMap();
    return (ExtendedConfiguration) m_extendedConfiguration.get(s);
  }

  /**
   * Returns the entry previously stored under the name, or null.
   */
  public ExtendedConfiguration putConfiguration(String s, ExtendedConfiguration e) {
    ensureConfigurationMap();
    return (ExtendedConfiguration) m_extendedConfiguration.put(s, e);
  }

  public ExtendedConfiguration removeConfiguration(String s) {
    ensureConfigurationMap();
    return (ExtendedConfiguration) m_extendedConfiguration.remove(s);
  }

  private void ensureConfigurationMap() {
    if (null==m_extendedConfiguration)
      m_extendedConfiguration = new ExtendedConfigurationMap();
  }

  /**
   * The cast requires deepCopy to return an object of this class.
   */
  public AbstractContent duplicate() {
    return (AbstractContent) WindowsSettings.deepCopy(this);
  }

  @Override
  public String toString() {
    final StringBuilder buf = new StringBuilder();
    buf.append( "Content: (" ).append( getClass() ).append( ") " );
    buf.append( "m_extendedConfiguration [").append(m_extendedConfiguration).append("] ");
    return buf.toString();
  }

  /**
   * Field initializers run before the constructor body, so the copy constructor replaces this new
   * map.
   */
  private ExtendedConfigurationMap m_extendedConfiguration = new ExtendedConfigurationMap();
}
