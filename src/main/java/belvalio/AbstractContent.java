/*
 * Base class for a page's content. It keeps the state of named UI components in one map, keyed by
 * component name. The components are tab panes, splits, folding panels, sliders, internal frames,
 * tables, check boxes and expandable tables. Each restoreState/saveState pair first gets that
 * name's entry from a private lookup helper, creating one if needed, then copies state into the
 * component or out of it. setup, handleTabEvent and cleanup call fixed chains of hook methods that
 * do nothing until a subclass overrides them. The map is created again if it is null before any
 * access.
 */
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

public abstract class AbstractContent implements DontObfuscate {
  public static final int VERSION = 1;

  /**
   * Stays 0 until setCurrentVersion sets it to VERSION; the copy constructor does not carry it
   * over.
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
   * Only the configuration map is carried over, and by reference, so both contents then share one
   * map; version and page name start unset.
   */
  public AbstractContent(AbstractContent content) {
    m_extendedConfiguration = content.m_extendedConfiguration;
  }

  public void init(TradingClient session) {
  }

  /** The running client. */
  protected TradingClient getClient() {
    // Ignores the session handed to init or setup and always returns the client singleton.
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

  /**
   * Every hook gets the same event in this order. With no overrides the call has no effect.
   */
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
    // With the default isValid (true) and isEmpty (false) this returns true.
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
    // select and placement are not used here; the main window is passed to setup as the
    // TabContext.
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

  /**
   * Contents can be detached unless a subclass returns false.
   */
  public boolean isDetachable() {
    return true;
  }

  public void restoreState(JtsTabbedPane tabbedPane) {
    // If no entry exists under the pane's name, a fresh TabPaneConfiguration is stored there and
    // applied, so the pane gets defaults and gains an entry.
    tabPaneConfiguration(tabbedPane.tabName()).applyTo(tabbedPane);
  }

  public void saveState(JtsTabbedPane tabbedPane) {
    tabPaneConfiguration(tabbedPane.tabName()).readFrom(tabbedPane);
  }

  private TabPaneConfiguration tabPaneConfiguration(String name) {
    TabPaneConfiguration configuration = null;
    ExtendedConfiguration config = getConfiguration(name);
    // An entry of another type under the same name is replaced. For example, if "main" holds a
    // SplitConfiguration, tabPaneConfiguration("main") stores a new TabPaneConfiguration there and
    // the split's state is lost.
    if (config instanceof TabPaneConfiguration) {
      configuration = (TabPaneConfiguration) config;
    } else {
      configuration = new TabPaneConfiguration();
      putConfiguration(name, configuration);
    }
    return configuration;
  }

  public void restoreState(SplitComponent splitComponent) {
    splitConfiguration(splitComponent.splitName()).applyTo(splitComponent);
  }

  public void saveState(SplitComponent splitComponent) {
    splitConfiguration(splitComponent.splitName()).readFrom(splitComponent);
  }

  private SplitConfiguration splitConfiguration(String name) {
    ExtendedConfiguration stored = getConfiguration(name);
    // With runMode at 0 this works like tabPaneConfiguration. Otherwise a stored entry is
    // returned without the type check, and a missing one is created.
    if ((BaseSettings.runMode != 0 && stored != null) || stored instanceof SplitConfiguration) {
      return (SplitConfiguration)stored;
    } else {
      SplitConfiguration created = new SplitConfiguration();
      putConfiguration(name, created);
      return created;
    }
  }

  public void restoreState(FoldingPanel foldingPanel) {
    restoreState(foldingPanel, true);
  }

  /**
   * expanded only sets whether a newly created entry starts expanded. It has no effect on an entry
   * already stored.
   */
  public void restoreState(FoldingPanel foldingPanel, boolean expanded) {
    foldingPanelConfiguration(foldingPanel.panelName(), expanded).applyTo(foldingPanel);
  }

  public void saveState(FoldingPanel foldingPanel) {
    // If no entry exists, the new one starts expanded before the panel's state is read into it.
    foldingPanelConfiguration(foldingPanel.panelName(), true).readFrom(foldingPanel);
  }

  private FoldingPanelConfiguration foldingPanelConfiguration(String name, boolean expanded) {
    ExtendedConfiguration stored = getConfiguration(name);
    // When runMode is 0, a missing entry or one of another type is replaced by a new one whose
    // expanded flag is the given value.
    if (BaseSettings.runMode!=0 || stored instanceof FoldingPanelConfiguration) {
      return (FoldingPanelConfiguration)stored;
    } else {
      FoldingPanelConfiguration created = new FoldingPanelConfiguration();
      created.setExpanded(expanded);
      putConfiguration(name, created);
      return created;
    }
  }

  public void restoreState(SliderComponent sliderComponent) {
    sliderConfiguration(sliderComponent.sliderName()).applyTo(sliderComponent);
  }

  public void saveState(SliderComponent sliderComponent) {
    sliderConfiguration(sliderComponent.sliderName()).readFrom(sliderComponent);
  }

  /**
   * Same lookup-or-create rule as the folding panel helper, without the expanded seed.
   */
  private SliderConfiguration sliderConfiguration(String name) {
    ExtendedConfiguration stored = getConfiguration(name);
    if (BaseSettings.runMode!=0 || stored instanceof SliderConfiguration) {
      return (SliderConfiguration)stored;
    } else {
      SliderConfiguration created = new SliderConfiguration();
      putConfiguration(name, created);
      return created;
    }
  }

  /**
   * The frame has no name of its own here, so the caller supplies the key. restoreBounds' result
   * is passed straight back.
   */
  public boolean restoreState(JInternalFrame internalFrame, String name) {
    return internalFrameConfiguration(name).restoreBounds(internalFrame);
  }

  public void saveState(JInternalFrame internalFrame, String name) {
    internalFrameConfiguration(name).saveBounds(internalFrame);
  }

  private InternalFrameConfiguration internalFrameConfiguration(String name) {
    ExtendedConfiguration stored = getConfiguration(name);
    if (BaseSettings.runMode!=0 || stored instanceof InternalFrameConfiguration){
      return (InternalFrameConfiguration)stored;
    } else {
      InternalFrameConfiguration created = new InternalFrameConfiguration();
      putConfiguration(name, created);
      return created;
    }
  }

  public void restoreState(BasicTable table) {
    tableConfiguration(table.tableName()).applyLayout(table);
  }

  public void saveState(BasicTable table) {
    tableConfiguration(table.tableName()).saveLayout(table);
  }

  /**
   * Table entries hold the column layout, through applyLayout and saveLayout rather than applyTo
   * and readFrom.
   */
  private TableConfiguration tableConfiguration(String name) {
    ExtendedConfiguration stored = getConfiguration(name);
    if (BaseSettings.runMode!=0 || stored instanceof TableConfiguration){
      return (TableConfiguration)stored;
    } else {
      TableConfiguration created = new TableConfiguration();
      putConfiguration(name, created);
      return created;
    }
  }

  /**
   * Public, unlike the other lookups, so callers can read or change a check box entry without
   * going through a component.
   */
  public CheckBoxConfiguration checkBoxConfiguration(String name) {
    ExtendedConfiguration stored = getConfiguration(name);
    if (BaseSettings.runMode!=0 || stored instanceof CheckBoxConfiguration) {
      return (CheckBoxConfiguration)stored;
    } else {
      CheckBoxConfiguration created = new CheckBoxConfiguration();
      putConfiguration(name, created);
      return created;
    }
  }

  public void restoreState(CheckBoxComponent checkBox) {
    checkBoxConfiguration(checkBox.checkBoxName()).applyTo(checkBox);
  }

  public void saveState(CheckBoxComponent checkBox) {
    checkBoxConfiguration(checkBox.checkBoxName()).readFrom(checkBox);
  }

  public void restoreState(ExpandableTable expandableTable) {
    expandableTableConfiguration(expandableTable.tableName()).applyTo(expandableTable);
  }

  public void saveState(ExpandableTable expandableTable) {
    expandableTableConfiguration(expandableTable.tableName()).readFrom(expandableTable);
  }

  private ExpandableTableConfiguration expandableTableConfiguration(String name) {
    ExtendedConfiguration stored = getConfiguration(name);
    if (BaseSettings.runMode!=0 || stored instanceof ExpandableTableConfiguration){
      return (ExpandableTableConfiguration)stored;
    } else {
      ExpandableTableConfiguration created = new ExpandableTableConfiguration();
      putConfiguration(name, created);
      return created;
    }
  }

  /**
   * Returns null for a name with no entry.
   */
  public ExtendedConfiguration getConfiguration(String name) {
    ensureConfigurationMap();
    return (ExtendedConfiguration) m_extendedConfiguration.get(name);
  }

  public ExtendedConfiguration putConfiguration(String name, ExtendedConfiguration configuration) {
    ensureConfigurationMap();
    return (ExtendedConfiguration) m_extendedConfiguration.put(name, configuration);
  }

  public ExtendedConfiguration removeConfiguration(String name) {
    ensureConfigurationMap();
    return (ExtendedConfiguration) m_extendedConfiguration.remove(name);
  }

  /**
   * The field starts with a map, but the copy constructor can copy in a null; get, put and remove
   * all call this first so none of them runs on null.
   */
  private void ensureConfigurationMap() {
    if (null==m_extendedConfiguration)
      m_extendedConfiguration = new ExtendedConfigurationMap();
  }

  public AbstractContent duplicate() {
    // Returns whatever WindowsSettings.deepCopy gives back, cast to AbstractContent; a result of
    // another type throws ClassCastException here.
    return (AbstractContent) WindowsSettings.deepCopy(this);
  }

  @Override
  public String toString() {
    // Shows only the concrete class and the configuration map, not the version or page name.
    final StringBuilder buf = new StringBuilder();
    buf.append( "Content: (" ).append( getClass() ).append( ") " );
    buf.append( "m_extendedConfiguration [").append(m_extendedConfiguration).append("] ");
    return buf.toString();
  }

  /**
   * Keyed by the component names that the restoreState and saveState methods read from each
   * component.
   */
  private ExtendedConfigurationMap m_extendedConfiguration = new ExtendedConfigurationMap();
}
