/*
 * Holds a user's settings as section objects that XmlParser reads from, and XmlGenerator writes
 * to, an XML file in the settings directory. loadFromFile parses into this instance, then
 * initSettings creates each section still null and runs the sections' init hooks, and
 * applyDefaults turns null String properties into empty strings. save writes a temporary file,
 * verifies it by re-parsing, renames it over the target and, for the default file, keeps a
 * timestamped copy for loadWithRecovery. Display-type setters push changes into the running
 * TradingClient and notify SettingsListeners. Many steps run only when the inherited runMode is 0.
 */
package belvalio;

import feature.clearing.profiles.ArClearingProfiles;
import feature.company.fundamentals.ActiveSections;
import feature.configure.data_holders.sound.ArSoundRows;
import feature.customerpanel.ListOfCustomerItem;
import feature.destination.FavoriteRoutes;
import feature.messages.MessageConfig;
import feature.selector.ArFeatureUsage;
import feature.selector.ArFeatures;
import feature.selector.FeatureUsage;

import torviria.GatewaySession;

import jalrotor.def.MultiAccountDefault;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;
import lannovio.TradingWindow;

import jclicktrader.ClickTraderWindow;

import jclient.OrderContext;
import jclient.TradingClient;

import jcolumn.ArLayout;
import jcolumn.ColumnLayouts;

import jfa.allocations.AllocationParams;
import jfa.profiles.clearing.ClearingDefaultsList;

import jfix.AccountGroup;
import jfix.PositionType2;

import chart.settings.ChartColorMgr;

import pelbetec.MainWinHotkeyMgr;

import ji18n.Language;
import ji18n.LocaleUtils;

import jmdclient.MarketDataSettings;

import jplugin.PluginSettings;

import belvalio.chart.SharedAnnotationMap;
import belvalio.chart.SharedMarkerMap;

import jtable.basic.ColumnTooltips;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarFont;
import jtoolbar.ToolbarItems;

import obtator.veldaren.plaf.PaletteManager;

import jutils.BackupTimestamp;
import jutils.DatedFiles;
import jutils.Diagnostics;
import jutils.FileUtils;
import jutils.Log;
import jutils.opt.PropertyAccessor;
import jutils.opt.PropertyAccessors;

import jxmlable.ListOfFileInfos;
import jxmlable.ListOfStrings;
import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

import belvalio.event.SettingsListener;
import trader.workspace.WorkspaceCollection;

/**
 * data holder object to store all the values set by a user.
 */
public class Settings extends BaseSettings {

    /**
     * Chosen once, at class load, from GatewaySession.isGateway(), and used as the base name of
     * every settings file this class builds: with "tws" the main file is tws.xml, the staging file
     * tws.tmp, the backup tws.tmp.xml and a timestamped copy tws.<timestamp>.xml.
     */
    public static final String ROOT = GatewaySession.isGateway() ? "ibg" : "tws";
    public static final String EXT = ".xml";
    /**
     * Used alone for the staging file that writeFile fills before a rename, and followed by EXT
     * for the backup file that saveTemporary writes and save deletes.
     */
    private static final String TEMP_EXT = ".tmp";
    public UISettings m_ui;
    public SystemSettings m_system;
    public OrderSettings m_order;
    public ApiSettings m_api;
    public AnalyticsSettings m_analytics;
    private MibsxSettings m_mibsx;
    public ToolbarSetting m_toolbarSetting;
    private ExportSettings m_exportSettings;
    private SoundSettings m_sound;
    private ArSoundRows m_soundRows;
    private TraderSettings m_traderSettings;
    private MainWinHotkeyMgr m_hotkeyMgr;
    private ListOfFileInfos m_listOfMostRecentBasketFiles;
    private ListOfStrings m_listOfMostRecentChartFiles;
    private ChartColorMgr m_chartColorMgr;
    private belvalio.chart.ChartSettingSection m_chartSection;
    /**
     * Set only through setWindowsSettings; getWindowsSettingsOrDefault does not read this field
     * but takes the windows settings of the active workspace.
     */
    private WindowsSettings m_windowsSettgins;
    private WorkspaceCollection m_workspaceCollection;
    private SettingsVersion m_version;
    /**
     * When this is already set after parsing, initSettingsObjects returns before calling
     * initDefaults on it, so loaded account defaults are kept as read.
     */
    private MultiAccountDefault m_acountDefParams;
    private AllocationParams m_defParams;
    private ClearingDefaultsList m_defaultClearingMap;
    private ArClearingProfiles m_arClearingProfiles;
    /**
     * Created together with the instance, so getWindowConfiguration returns an object even before
     * initSettings runs.
     */
    private WindowConfiguration m_windowConfiguration = new WindowConfiguration();
    private SmartRoutingSettings m_smartRoutingSettings;
    private MiscSettings m_miscSettings;
    private ArFeatures m_arFeatures;
    private ArFeatureUsage m_arLastUsedFeatures;
    private FeatureUsage m_lastFSAccessTime;
    private OrderDefaultNode m_orderDefaultRoot;
    private OrderDefaultNode m_namedOrderDefaultRoot;
    private boolean m_simpleMode;
    private boolean m_trailingMode;
    private ListOfCustomerItem m_customerDisplayedItem;
    private NewsSettings m_newsSettings;
    private PluginSettings m_pluginSettings;
    private DisplayType m_efpDisplay;
    private BasketSettings m_basketSettings;
    private IBlinkTypeSettings m_execSettings;
    private ArClearingPair m_clearingPairs;
    private UpgradeHistory m_upgradeHistory;
    private ShortSaleSettingsMap m_shortSaleSettings;
    private Diagnostics m_diagnostics;
    private SharedAnnotationMap m_sharedAnnotations;
    private SharedMarkerMap m_sharedMarkers;
    private OrderWizardSettings m_orderWizardSettings;
    private SearchSettings m_searchSettings;
    private BobSettings m_bobSettings;
    private ArAwayLocation m_awayLocations;
    private AccountSettings m_accountSettings;
    private SizeDisplayType m_sizeDisplayType;
    private SizeDisplayType m_slbSizeDisplayType;
    private PortfolioAggregation m_portfolioAggregation;
    private MarketDataSettings m_marketDataSettings;
    private BlotterSettings m_blotterSettings;
    private ActiveSections m_activeSections;
    private SimilarProductsSettings m_similarProductsSettings;
    private DisplayType m_slbDisplayType;
    private DividendsSettings m_dividendsSettings;
    private FavoriteRoutes m_favoriteRoutes;
    /**
     * Set through setInitializationCompleted; loadFromFile does not set it. While false, isEnabled
     * returns false, Hints suppress the page help and getWindowsSettingsOrDefault hands out the
     * dummy windows settings.
     */
    private transient boolean m_initializationCompleted = false;
    // returned as windows settings until initialization is completed
    private transient WindowsSettings m_dummyWindowsSettings = new WindowsSettings();
    /**
     * Set from outside through setNeedsCleanup; shutdown reads it once to run the one-time repairs
     * and then clears it on both of its branches.
     */
    private transient boolean m_needsCleanup;
    /**
     * Captured from PaletteManager in initSettingsObjects or set by setColorPalletName, and handed
     * to TradingClient.saveColorPaletteName only after save has succeeded.
     */
    private transient String m_colorPalletName;
    /**
     * Read from the ini file in initSettingsObjects and written back with IniFile.setOsTitlebar
     * only after a successful save.
     */
    private transient boolean m_useOSTitlePane;
    /**
     * Cleanup hooks registered through addCleanupSettings; shutdown runs them and empties the set.
     * Being a HashSet, registering an equal object twice keeps one entry, and the run order is
     * unspecified.
     */
    private transient HashSet m_cleanupSettings = new HashSet();
    /**
     * SettingsListeners told of display changes by notifyListeners; a listener added twice is kept
     * once and is removed by a single removeListener call.
     */
    private final transient Set m_listeners = new HashSet();

    public ArAwayLocation getAwayLocations() {
        return m_awayLocations;
    }

    /** The general options (auto-save, warn on exit, auto export...): the system settings. */
    public SystemSettings getOptions() {
        return m_system;
    }

    public SystemSettings getSystem() {
        return m_system;
    }

    public ArClearingPair getClearingPairs() {
        return m_clearingPairs;
    }

    public WorkspaceCollection getWorkspaceCollection() {
        return m_workspaceCollection;
    }

    public WindowsSettings getWindowsSettings() {
        return m_windowsSettgins;
    }

    /** The market depth settings (those of the book window). */
    public TraderSettings getDepthSettings() {
        return getTraderSettings();
    }

    public TraderSettings getTraderSettings() {
        return m_traderSettings;
    }

    public MainWinHotkeyMgr getHotkeyMgr() {
        return m_hotkeyMgr;
    }

    public ListOfFileInfos getListOfMostRecentBasketFiles() {
        return m_listOfMostRecentBasketFiles;
    }

    public ListOfStrings getListOfMostRecentChartFiles() {
        return m_listOfMostRecentChartFiles;
    }

    /**
     * Creates an empty chart section on first call when the field is null, so callers never
     * receive null from this getter.
     */
    public belvalio.chart.ChartSettingSection getChartSection() {
        if (m_chartSection == null) {
            m_chartSection = new belvalio.chart.ChartSettingSection();
        }
        return m_chartSection;
    }

    public ChartColorMgr getChartColorMgr() {
        return m_chartColorMgr;
    }

    /**
     * When runMode is 0 this returns a copy of the stored defaults, so the caller may edit it
     * without changing what save writes; a null field yields null. In other run modes the stored
     * object itself is returned, as getDefParams always does.
     */
    public AllocationParams getAllocationParams() {
        AllocationParams params = m_defParams;
        if (runMode == 0) {
            if (params != null) {
                params = m_defParams.copy();
            } else {
                params = null;
            }
        }
        return params;
    }

    public AllocationParams getDefParams() {
        return m_defParams;
    }

    public MultiAccountDefault getAccountDefParams() {
        return m_acountDefParams;
    }

    public ClearingDefaultsList getDefaultClearingMap() {
        return m_defaultClearingMap;
    }

    public ArClearingProfiles getArClearingProfiles() {
        return m_arClearingProfiles;
    }

    public WindowConfiguration getWindowConfiguration() {
        return m_windowConfiguration;
    }

    public SmartRoutingSettings getSmartRoutingSettings() {
        return m_smartRoutingSettings;
    }

    public MiscSettings getMiscSettings() {
        return m_miscSettings;
    }

    public AnalyticsSettings getAnalyticsSettings() {
        return m_analytics;
    }

    /**
     * Needs m_ui, which initSettingsObjects creates when the file has none; setEfpDisplay and
     * setSlbDisplayType apply their types to this layout.
     */
    public ArLayout getArLayout() {
        return m_ui.getLayoutMgr();
    }

    public UISettings getUISettings() {
        return m_ui;
    }

    private UserSettings m_userSettings;
    private UpdatePricesCache m_updatePricesCache;

    /** The user's display choices (made on first use). */
    public synchronized UserSettings getUserSettings() {
        // Synchronized, so concurrent first calls create a single UserSettings;
        // getUpdatePricesCache and getConfirmationSettings follow the same pattern.
        if (m_userSettings == null) {
            m_userSettings = new UserSettings();
        }
        return m_userSettings;
    }

    /** The presets of the last "update prices" edit. */
    public synchronized UpdatePricesCache getUpdatePricesCache() {
        if (m_updatePricesCache == null) {
            m_updatePricesCache = new UpdatePricesCache();
        }
        return m_updatePricesCache;
    }

    /**
     * Built with the instance for the page config type and the main-window column set; it stays
     * unbound to a client until the supplier from getConfigStore is first used.
     */
    private trader.configuration.data.TraderConfig m_pageConfig = new trader.configuration.data.TraderConfig(
            trader.configuration.data.ConfigType.PAGE, jexec.ExecTableColumnCollection.WinType.MAIN_WIN);

    /** The settings of the trading pages, bound to the running client on first use. */
    public java.util.function.Supplier<trader.configuration.data.TraderConfig> getConfigStore() {
        // Each get of the returned supplier initializes the config with
        // TradingClient.getInstance() while getClient() is still null, so the supplier can be
        // handed out early and the binding is attempted again on each get until the config reports
        // a client.
        return () -> {
            if (m_pageConfig.getClient() == null) {
                m_pageConfig.initialize(jclient.TradingClient.getInstance());
            }
            return m_pageConfig;
        };
    }

    /** The page help popup: held back until the settings are applied, then shown once. */
    public class Hints {
        /**
         * Callers check this before isShown, which reads m_ui without a null check; it returns
         * true until setInitializationCompleted(true) has been called and while m_ui is null.
         */
        public boolean isSuppressed() {
            return !m_initializationCompleted || m_ui == null;
        }

        /** Whether the page help was shown already; the caller shows it now when it was not. */
        public boolean isShown() {
            // Test-and-set: reads the flag, then sets it to true, so the first call on a fresh UI
            // setting returns false (show the help) and each later call returns true; the flag
            // lives in m_ui and is saved with it.
            boolean shown = m_ui.isDisplayedQuotePanelHelp();
            m_ui.setDisplayedQuotePanelHelp(true);
            return shown;
        }
    }

    /**
     * Hints keeps no state of its own and every instance reads the outer settings, so a new one
     * per call behaves like any other.
     */
    public Hints getHints() {
        return new Hints();
    }

    public ArFeatures getArFeatures() {
        return m_arFeatures;
    }

    public ArFeatureUsage getArLastUsedFeatures() {
        return m_arLastUsedFeatures;
    }

    public ShortSaleSettingsMap getShortSaleSettings() {
        return m_shortSaleSettings;
    }

    public FeatureUsage getLastFSAccessTime() {
        return m_lastFSAccessTime;
    }

    public OrderDefaultNode getOrderDefaultRoot() {
        return m_orderDefaultRoot;
    }

    /** The blotter's simple mode: old orders by a date range instead of a "show old" box. */
    public boolean isSimpleMode() {
        return m_simpleMode;
    }

    /** The blotter's trailing mode: submitters filtered by destination route. */
    public boolean isTrailingMode() {
        return m_trailingMode;
    }

    public OrderDefaultNode getNamedOrderDefaultRoot() {
        return m_namedOrderDefaultRoot;
    }

    public ListOfCustomerItem getCustomerDisplayedItem() {
        return m_customerDisplayedItem;
    }

    public NewsSettings getNewsSettings() {
        return m_newsSettings;
    }

    public ExportSettings getExportSettings() {
        return m_exportSettings;
    }

    public PluginSettings getPluginSettings() {
        return m_pluginSettings;
    }

    public ArSoundRows getSoundRows() {
        return m_soundRows;
    }

    public DisplayType getEfpDisplay() {
        return m_efpDisplay;
    }

    public DisplayType getSlbDisplayType() {
        return m_slbDisplayType;
    }

    public SizeDisplayType getSlbSizeDisplayType() {
        return m_slbSizeDisplayType;
    }

    public SizeDisplayType getSizeDisplayType() {
        return m_sizeDisplayType;
    }

    public BasketSettings getBasketSettings() {
        return m_basketSettings;
    }

    /** The connection the settings are used with: the server named in jts.ini. */
    public static class ConnectionSection {
        /**
         * Re-reads the ini on each call; when fromIni returns null a new
         * ConnectionConfig("localhost", 4000) is returned instead of null.
         */
        public jconnection.ConnectionConfig getConfig() {
            jconnection.ConnectionConfig config = jconnection.ConnectionConfig.fromIni();
            return config != null ? config : new jconnection.ConnectionConfig("localhost", 4000);
        }
    }

    public ConnectionSection getConnection() {
        return new ConnectionSection();
    }

    public ApiSettings getApiSettings() {
        return m_api;
    }

    public UpgradeHistory getUpgradeHistory() {
        return m_upgradeHistory;
    }

    public SharedAnnotationMap getSharedAnnotations() {
        return m_sharedAnnotations;
    }

    public SharedMarkerMap getSharedMarkers() {
        return m_sharedMarkers;
    }

    public OrderWizardSettings getOrderWizardSettings() {
        return m_orderWizardSettings;
    }

    private ConfirmationSettings m_confirmationSettings;

    public synchronized ConfirmationSettings getConfirmationSettings() {
        if (m_confirmationSettings == null) {
            m_confirmationSettings = new ConfirmationSettings();
        }
        return m_confirmationSettings;
    }

    public SearchSettings getSearchSettings() {
        return m_searchSettings;
    }

    public BobSettings getBobSettings() {
        return m_bobSettings;
    }

    public AccountSettings getAccountSettings() {
        return m_accountSettings;
    }

    public PortfolioAggregation getPortfolioAggregation() {
        return m_portfolioAggregation;
    }

    public MarketDataSettings getMarketDataSettings() {
        return m_marketDataSettings;
    }

    public BlotterSettings getBlotterSettings() {
        return m_blotterSettings;
    }

    public MibsxSettings getMibsx() {
        return m_mibsx;
    }

    public DividendsSettings getDividendsSettings() {
        return m_dividendsSettings;
    }

    public ToolbarSetting getToolbarSetting() {
        return m_toolbarSetting;
    }

    public ActiveSections getActiveSections() {
        return m_activeSections;
    }

    public SimilarProductsSettings getSimilarProductsSettings() {
        return m_similarProductsSettings;
    }

    public FavoriteRoutes getFavoriteRoutes() {
        return m_favoriteRoutes;
    }

    public void setWindowsSettings(WindowsSettings windowsSettgins) {
        m_windowsSettgins = windowsSettgins;
    }

    /**
     * The caller switches this on after loading and applying; it gates isEnabled, the Hints
     * suppression and the windows settings returned by getWindowsSettingsOrDefault.
     */
    public void setInitializationCompleted(boolean initializationCompleted) {
        m_initializationCompleted = initializationCompleted;
    }

    /** Whether the settings were read and applied. */
    public boolean isEnabled() {
        return m_initializationCompleted;
    }

    public void setWorkspaceCollection(WorkspaceCollection collection) {
        m_workspaceCollection = collection;
    }

    public void setOrderDefaultRoot(OrderDefaultNode orderDefaultRoot) {
        m_orderDefaultRoot = orderDefaultRoot;
    }

    public void setNamedOrderDefaultRoot(OrderDefaultNode orderDefaultRoot) {
        m_namedOrderDefaultRoot = orderDefaultRoot;
    }

    public void setCustomerDisplayedItem(ListOfCustomerItem item) {
        m_customerDisplayedItem = item;
    }

    public void setDefaultClearingMap(ClearingDefaultsList defaultClearingMap) {
        this.m_defaultClearingMap = defaultClearingMap;
    }

    public void setArClearingProfiles(ArClearingProfiles arClearingProfiles) {
        this.m_arClearingProfiles = arClearingProfiles;
    }

    /**
     * Hooks added here run at the next shutdown, which then clears the set.
     */
    public void addCleanupSettings(ICleanupSettings settings) {
        m_cleanupSettings.add(settings);
    }

    public void setActiveSections(ActiveSections activeSections) {
        m_activeSections = activeSections;
    }

    /**
     * Looks up the client singleton on each call; the methods using it expect a running client.
     */
    private TradingClient getClient() {
        return TradingClient.instance();
    }

    /** The settings directory of the running client (with a trailing separator). */
    public static String getSettingsDir() {
        // Prefers the running client's directory; with no client, or a client that reports null,
        // getSettingsDirectory supplies the login directory.
        TradingClient tc = TradingClient.instance();
        String dir = tc != null ? tc.getSettingsDir() : null;
        return dir != null ? dir : getSettingsDirectory();
    }

    /** The settings directory chosen at login (with a trailing separator). */
    public static String getSettingsDirectory() {
        // Settings.getSettingsDir hides the inherited static method and itself falls back to this
        // one, so the call must name BaseSettings; unqualified it would recurse back into
        // Settings.getSettingsDir.
        String dir = BaseSettings.getSettingsDir();
        // Appends the platform separator only when missing: with "/" as separator, "dir" becomes
        // "dir/" and "dir/" stays as it is, so callers can append a file name directly.
        return dir.endsWith(java.io.File.separator) ? dir : dir + java.io.File.separator;
    }

    public static String getDirectory() {
        return getSettingsDir();
    }

    public static String getDefaultBasketDir() {
        return getSettingsDir();
    }

    /**
     * Plain concatenation that relies on getSettingsDir ending in a separator, which
     * getSettingsDirectory ensures for its fallback.
     */
    public static String getPath(String name) {
        return getSettingsDir() + name;
    }

    private static PathTranslator getTranslator() {
        return PathTranslator.INSTANCE;
    }

    public static String translate(String openAcct) {
        return getTranslator().translate(openAcct);
    }

    /**
     * Unlike the String overload, this adds no separator, so the client's settings directory must
     * already end with one; the same holds for the file-path builders below.
     */
    public static String buildPath(TradingClient tc, String name) {
        return tc.getSettingsDir() + name;
    }

    /** A file in a directory (the directory is joined with a separator when it has none). */
    public static String buildPath(String dir, String name) {
        // A null or empty directory returns the name alone, as a relative path. With "/" as
        // separator, buildPath("a", "b.xml") gives "a/b.xml", and so does buildPath("a/",
        // "b.xml").
        if (dir == null || dir.length() == 0) {
            return name;
        }
        return dir.endsWith(java.io.File.separator) ? dir + name : dir + java.io.File.separator + name;
    }

    public static String getSettingsFilePath(TradingClient tc) {
        return tc.getSettingsDir() + Settings.ROOT + Settings.EXT;
    }

    public static String getTempFilePath(TradingClient tc) {
        return tc.getSettingsDir() + Settings.ROOT + Settings.TEMP_EXT;
    }

    public static String getBackupFilePath(TradingClient tc) {
        // The backup name adds EXT after TEMP_EXT, so it differs from the staging file:
        // tws.tmp.xml against tws.tmp when ROOT is "tws".
        return tc.getSettingsDir() + Settings.ROOT + Settings.TEMP_EXT + Settings.EXT;
    }

    public static String getCopyFilePath(TradingClient tc) {
        // Each call stamps the name with BackupTimestamp.current(), so copies from saves with
        // different timestamps do not overwrite each other; listSettingsFiles later finds them by
        // the timestamp pattern.
        return tc.getSettingsDir() + joinName(Settings.ROOT, BackupTimestamp.current(), Settings.EXT);
    }

    /**
     * EXT already starts with a dot, so only one dot is inserted: joinName("tws", "X", ".xml")
     * gives "tws.X.xml".
     */
    private static String joinName(final String root, final String str, final String ext) {
        return root + '.' + str + ext;
    }

    public SettingsVersion getVersion() {
        // Falls back to the current default when the file had no version; writeFile replaces the
        // field with a fresh default before every write anyway.
        if (m_version == null) {
            m_version = SettingsVersion.createDefault();
        }
        return m_version;
    }

    /**
     * Only in runMode 0 after initialization does this return the active workspace's windows
     * settings, which needs m_workspaceCollection and its active workspace to exist; before that,
     * and in other run modes, callers get the dummy so they never see null.
     */
    public WindowsSettings getWindowsSettingsOrDefault() {
        if (runMode == 0) {
            return m_initializationCompleted ? m_workspaceCollection.getActiveWorkspace().getWindowsSettings() : m_dummyWindowsSettings;
        }
        return m_dummyWindowsSettings;
    }

    public void updateLastFSAccessTime() {
        // Needs m_lastFSAccessTime, which initWorkspaceSettings creates; a headless load does not
        // create it when the file lacks it.
        m_lastFSAccessTime.setDate(new Date());
    }

    /**
     * In runMode 0 the core sections are prepared first and a headless client stops there, without
     * sound, workspaces, hotkeys, toolbars or diagnostics. In other run modes initSettingsObjects
     * is skipped and only the workspace part runs on the sections already present.
     */
    public void initSettings(TradingClient tc) {
        if (runMode == 0) {
            initSettingsObjects(tc);
            if (tc.isHeadless())
                return;
        }

        initWorkspaceSettings(tc);
    }

    /**
     * Each block follows one pattern: in runMode 0 a section still null after parsing is created
     * with defaults, then its hook (init, validate, repair) runs whether it was read or created.
     * m_upgradeHistory must exist before update and before m_ui.loadSettings uses it, and m_system
     * before m_exportSettings is linked to it.
     */
    private void initSettingsObjects(TradingClient tc) {
        //initialize objects
        m_colorPalletName = PaletteManager.getCurrentPaletteName();
        m_useOSTitlePane = IniFile.isOsTitlebar(IniFile.getIniPath());
        if (runMode == 0) {
            if (m_awayLocations == null) {
                m_awayLocations = new ArAwayLocation();
            }
        }

        if (runMode == 0) {
            // A file without upgrade history is treated as a new install: the history is created
            // with upgraded false and freshInstall true before update runs.
            if (m_upgradeHistory == null) {
                m_upgradeHistory = new UpgradeHistory();
                m_upgradeHistory.setUpgraded(false);
                m_upgradeHistory.setFreshInstall(true);
            }
        }
        // Runs on a read and a newly created history alike; in other run modes the history must
        // already have been read.
        m_upgradeHistory.update(tc);

        if (runMode == 0) {
            if (m_efpDisplay == null) {
                m_efpDisplay = DisplayType.NORMAL;
            }
        }

        if (runMode == 0) {
            if (m_slbDisplayType == null) {
                m_slbDisplayType = DisplayType.SLB_FEE_RATE;
            }
        }

        if (runMode == 0) {
            if (m_slbSizeDisplayType == null) {
                m_slbSizeDisplayType = SizeDisplayType.SLB_FEE_RATE;
            }
        }

        if (runMode == 0) {
            if (m_sizeDisplayType == null) {
                m_sizeDisplayType = SizeDisplayType.FACE_VALUE_SHORT;
            }
        }

        if (runMode == 0) {
            if (m_clearingPairs == null) {
                m_clearingPairs = new ArClearingPair();
            }
        }

        if (runMode == 0) {
            if (m_portfolioAggregation == null) {
                m_portfolioAggregation = PortfolioAggregation.IB_ONLY;
            }
        }

        if (runMode == 0) {
            if (m_pluginSettings == null) {
                m_pluginSettings = new PluginSettings();
            }
        }
        m_pluginSettings.init();

        if (runMode == 0) {
            if (m_shortSaleSettings == null) {
                m_shortSaleSettings = new ShortSaleSettingsMap();
            }
        }
        // Expired short-sale entries are purged on every load, whether the map was read or just
        // created.
        m_shortSaleSettings.purgeExpiredSettings();

        // True only when the file lacked execution window settings and runMode is 0; it then
        // triggers the blink-type reset below.
        boolean updateOnUpgrade =  false;
        if (runMode == 0) {
            if (m_execSettings == null) {
                m_execSettings = new ExecutionWindowSettings();
                updateOnUpgrade = true;
            }
        }

        // A file without system settings gets a fresh SystemSettings and neither upgrade step
        // runs. With system settings but no execution settings, the newly created
        // ExecutionWindowSettings is set to blink NEVER.
        if (m_system == null) {
            m_system = new SystemSettings();
        } else {
            if (updateOnUpgrade) {
                m_execSettings.setBlinkType(TradeBlinkType.NEVER);
            }
            // One-shot flag from the upgrade history, consumed here: warn-on-exit is switched back
            // on once, and the flag, now false, does not repeat it on the next load.
            if (m_upgradeHistory.isResetWarnOnExit()) {
                m_upgradeHistory.setResetWarnOnExit(false);
                m_system.m_warnOnExit = true;
            }
        }

        // Runs on every path, including a freshly created SystemSettings.
        m_system.repairSettings();

        if (runMode == 0) {
            if (m_exportSettings == null) {
                m_exportSettings = new ExportSettings();
                // Only a newly created export section is linked to m_system here; a section read
                // from the file is only validated.
                m_exportSettings.setSystemSettings(m_system);
            }
        }
        m_exportSettings.validate();

        if (runMode == 0) {
            if (m_newsSettings == null) {
                m_newsSettings = new NewsSettings();
            }
        }
        m_newsSettings.initDefaults();

        if (runMode == 0) {
            if (m_marketDataSettings == null) {
                m_marketDataSettings = new MarketDataSettings();
            }
        }
        m_marketDataSettings.init();

        if (runMode == 0) {
            if (m_api == null) {
                m_api = new ApiSettings();
            }
        }
        m_api.init(tc);

        if (runMode == 0) {
            if (m_order == null) {
                m_order = new OrderSettings();
            }
        }
        m_order.validate();

        if (runMode == 0) {
            if (m_mibsx == null) {
                m_mibsx = new MibsxSettings();
            }
        }

        if (runMode == 0) {
            if (m_miscSettings == null) {
                m_miscSettings = new MiscSettings();
            }
        }
        m_miscSettings.registerUpdateListener();

        if (runMode == 0) {
            if (m_dividendsSettings == null) {
                m_dividendsSettings = new DividendsSettings();
            }
        }

        if (runMode == 0) {
            if (m_analytics == null) {
                m_analytics = new AnalyticsSettings();
            }
        }
        m_analytics.init(tc);

        if (runMode == 0) {
            if (m_ui == null) {
                m_ui = new UISettings();
            }
        }
        // Takes m_upgradeHistory, which is why the history is created and updated earlier; layouts
        // load after the UI section's own settings.
        m_ui.loadSettings(tc, m_upgradeHistory);
        m_ui.loadLayouts(tc);

        if (runMode == 0) {
            // Order defaults whose root default has a version below 13 are replaced by a copy of
            // the default child's order default, or a new one, with the name cleared; newer roots
            // are left as read.
            if (m_orderDefaultRoot != null) {
                if (runMode == 0) {
                    if (m_orderDefaultRoot.getOrderDefault().getVersion() < 13) {
                        m_orderDefaultRoot.setOrderDefault(findDefaultOrder().copy());
                        // The cast pins the null argument to the String parameter type for
                        // overload resolution.
                        m_orderDefaultRoot.getOrderDefault().setName((String) null);
                    }
                }
            }
        }

        if (runMode == 0) {
            if (m_smartRoutingSettings == null) {
                m_smartRoutingSettings = new SmartRoutingSettings();
            }
        }
        m_smartRoutingSettings.ensureArSmartMod();

        if (runMode == 0) {
            if (m_defParams == null) {
                // initDefaults runs only on a newly created AllocationParams; a set read from the
                // file keeps its values.
                m_defParams = new AllocationParams();
                m_defParams.initDefaults();
            }
        }
        // When account defaults were read from the file the method returns below; since this is
        // the last step, the return only skips initDefaults. A new MultiAccountDefault, or in
        // other run modes the existing one, gets initDefaults.
        MultiAccountDefault defParams = m_acountDefParams;
        if (runMode == 0) {
            if (defParams == null) {
                m_acountDefParams = new MultiAccountDefault();
                defParams = m_acountDefParams;
            } else {
                return;
            }
        }
        defParams.initDefaults();
    }

    /**
     * Same create-then-hook pattern as initSettingsObjects, for the sections a headless client
     * does not need. It runs after initSettingsObjects in runMode 0, and alone in other modes.
     */
    private void initWorkspaceSettings(TradingClient tc) {
        if (runMode == 0) {
            if (m_sound == null) {
                m_sound = new SoundSettings();
            }
        }

        if (runMode == 0) {
            if (m_soundRows == null) {
                // Built from m_sound, so the sound settings must be created first.
                m_soundRows = ArSoundRows.create(m_sound);
            }
        }
        m_soundRows.init();

        if (runMode == 0) {
            if (m_workspaceCollection == null) {
                m_workspaceCollection = new WorkspaceCollection();
            }
        }
        // Workspaces are initialized with the client; getWindowsSettingsOrDefault depends on an
        // active workspace once initialization is completed.
        m_workspaceCollection.init(tc);

        if (runMode == 0) {
            if (m_hotkeyMgr == null) {
                m_hotkeyMgr = new MainWinHotkeyMgr();
            }
        }
        m_hotkeyMgr.init(tc);

        if (runMode == 0) {
            if (m_traderSettings == null) {
                m_traderSettings = new TraderSettings();
            }
        }
        m_traderSettings.apply(tc);

        if (runMode == 0) {
            if (m_toolbarSetting == null) {
                m_toolbarSetting = new ToolbarSetting();
            }
        }
        // On an East Asian locale, a toolbar still on the checked font name at size 12 is switched
        // to the default toolbar font at size 10. In runMode 0 both checks must match; in other
        // run modes they are skipped, so any East Asian toolbar font is reset.
        boolean eastAsian = LocaleUtils.isEastAsian();
        if (runMode == 0) {
            if (eastAsian) {
                eastAsian = Log.stringsEqual("Arial Narrow", m_toolbarSetting.getFontName());
            }
        }
        if (runMode == 0) {
            if (eastAsian) {
                eastAsian = m_toolbarSetting.getFontSize() == 12;
            }
        }
        if (eastAsian) {
            m_toolbarSetting.setFont(ToolbarFont.DEFAULT);
            m_toolbarSetting.setFontSize(10);
        }

        if (runMode == 0) {
            if (m_listOfMostRecentBasketFiles == null) {
                m_listOfMostRecentBasketFiles = new ListOfFileInfos();
            }
        }

        if (runMode == 0) {
            if (m_listOfMostRecentChartFiles == null) {
                m_listOfMostRecentChartFiles = new ListOfStrings();
            }
        }

        if (runMode == 0) {
            if (m_chartColorMgr == null) {
                m_chartColorMgr = ChartColorMgr.createDefault();
            }
        }

        if (runMode == 0) {
            if (m_defaultClearingMap == null) {
                m_defaultClearingMap = new ClearingDefaultsList();
            }
        }

        if (runMode == 0) {
            if (m_arClearingProfiles == null) {
                m_arClearingProfiles = new ArClearingProfiles();
            }
        }

        if (runMode == 0) {
            if (m_arFeatures == null) {
                m_arFeatures = new ArFeatures();
            }
        }
        m_arFeatures.init();

        if (runMode == 0) {
            if (m_arLastUsedFeatures == null) {
                m_arLastUsedFeatures = new ArFeatureUsage();
            }
        }
        m_arLastUsedFeatures.init();

        if (runMode == 0) {
            if (m_lastFSAccessTime == null) {
                m_lastFSAccessTime = new FeatureUsage();
                m_lastFSAccessTime.setName("LAST_USED_DIALOG");
                // A new usage record is named and stamped with the current time, so a file without
                // it starts counting from this load.
                m_lastFSAccessTime.setDate(new java.util.Date());
            }
        }

        if (runMode == 0) {
            if (m_customerDisplayedItem == null) {
                m_customerDisplayedItem = new ListOfCustomerItem();
            }
        }
        m_customerDisplayedItem.init();

        if (runMode == 0) {
            if (m_diagnostics == null) {
                // The client creates the diagnostics object when none was read; start runs on
                // every load.
                m_diagnostics = tc.createDiagnostics();
            }
        }
        m_diagnostics.start();

        if (runMode == 0) {
            if (m_basketSettings == null) {
                m_basketSettings = new BasketSettings();
            }
        }
        // The basket directory is reset on every load, whatever value was read.
        m_basketSettings.resetBasketDir();

        if (runMode == 0) {
            if (m_orderWizardSettings == null) {
                m_orderWizardSettings = new OrderWizardSettings();
            }
        }
        m_orderWizardSettings.init(tc);

        if (runMode == 0) {
            if (m_searchSettings == null) {
                m_searchSettings = new SearchSettings();
            }
        }

        if (runMode == 0) {
            if (m_sharedAnnotations == null) {
                m_sharedAnnotations = new SharedAnnotationMap();
            }
        }

        if (runMode == 0) {
            if (m_sharedMarkers == null) {
                m_sharedMarkers = new SharedMarkerMap();
            }
        }

        if (runMode == 0) {
            if (m_bobSettings == null) {
                m_bobSettings = new BobSettings();
            }
        }
        m_bobSettings.initMemories();

        if (runMode == 0) {
            if (m_accountSettings == null) {
                m_accountSettings = new AccountSettings();
            }
        }
        m_accountSettings.initSupport();

        if (runMode == 0) {
            if (m_blotterSettings == null) {
                m_blotterSettings = new BlotterSettings();
            }
        }
        m_blotterSettings.init();

        if (runMode == 0) {
            if (m_similarProductsSettings == null) {
                m_similarProductsSettings = new SimilarProductsSettings();
            }
        }

        if (runMode == 0) {
            if (m_favoriteRoutes == null) {
                m_favoriteRoutes = new FavoriteRoutes();
            }
        }

        // When the file recorded a version whose build is below 859, the legacy-build message is
        // disabled. writeFile stamps each saved file with the default version of the writing
        // build, so this reflects the build that last saved the file.
        if (runMode == 0) {
            if (m_version != null) {
                int buildVersion = m_version.getBuild();
                if (runMode == 0) {
                    if (buildVersion < 859) {
                        MessageConfig.LEGACY_BUILD_MESSAGE.setEnabled(false);
                    }
                }
            }
        }

        // In runMode 0, once the size-type dialog has been shown the method returns; otherwise the
        // size display is set to FACE_VALUE_SHORT and the dialog is marked shown, so this reset
        // happens once per saved settings file. In other run modes only the mark is set.
        if (runMode == 0) {
            boolean isShownSizeTypeSelectionDlg = m_upgradeHistory.isShownSizeTypeSelectionDlg();
            if (isShownSizeTypeSelectionDlg) {
                return;
            }
            m_sizeDisplayType = SizeDisplayType.FACE_VALUE_SHORT;
        }
        m_upgradeHistory.setShownSizeTypeSelectionDlg(true);
    }

    /**
     * Returns the order default of the first child marked isDefault; in other run modes the first
     * child's order default regardless of the mark. With no children, or none marked, a new
     * OrderDefault for PositionType2.DEFAULT is returned.
     */
    private OrderDefault findDefaultOrder() {
        for (Iterator it = m_orderDefaultRoot.getChildren().iterator(); it.hasNext(); ) {
            OrderDefaultNode node = (OrderDefaultNode) it.next();
            OrderDefault defaultOrder = node.getOrderDefault();
            if (runMode == 0) {
                if (!defaultOrder.isDefault()) {
                    continue;
                }
                defaultOrder = node.getOrderDefault();
            }
            return defaultOrder;
        }
        OrderDefault defaultOrder = new OrderDefault(PositionType2.DEFAULT);
        return defaultOrder;
    }

    /**
     * Applies the type to the column layout before storing it and pushing it to the display
     * manager; the argument must be non-null since applyTo is called on it. There is no equality
     * check, so setting the same type repeats all three steps.
     */
    public void setEfpDisplay(DisplayType efpDisplay) {
        efpDisplay.applyTo(getArLayout());
        m_efpDisplay = efpDisplay;
        TradingClient.instance().getDisplayManager().setDisplayType(m_efpDisplay);
    }

    /**
     * Besides storing and pushing the SLB type, this refreshes every open market-depth BookWindow,
     * warns about click trader windows when switching to the rebate rate, and derives the SLB size
     * display: SLB_REBATE_RATE gives SizeDisplayType.SLB_REBATE_RATE, any other type
     * SizeDisplayType.SLB_FEE_RATE.
     */
    public void setSlbDisplayType(DisplayType slbDisplayType) {
        slbDisplayType.applyTo(getArLayout());
        m_slbDisplayType = slbDisplayType;
        TradingClient.instance().getDisplayManager().setDisplayType(m_slbDisplayType);

        Iterator bookIt = TradingClient.instance().getWindowRegistry().getWindows(IRestrictedWindow.Type.MARKET_DEPTH_WINDOW).iterator();
        while (bookIt.hasNext()) {
            TradingWindow bookWindow = (TradingWindow) bookIt.next();
            // The registry hands out TradingWindows; only those that are BookWindows have an SLB
            // display to refresh.
            if (bookWindow instanceof BookWindow) {
                ((BookWindow) bookWindow).refreshSlbDisplay();
            }
        }

        // warn once if click trader windows with active orders exist, and update them
        if (this.m_slbDisplayType == DisplayType.SLB_REBATE_RATE) {
            // Keeps the warning to one message per call, naming the first click trader window
            // found with active orders, while every such window still gets updateView(false).
            boolean isWarnSlbTypeChanged = false;
            List traderWin = TradingClient.instance().getWindowRegistry().getWindows(IRestrictedWindow.Type.CLICK_TRADER_WINDOW);
            for (Iterator i = traderWin.iterator(); i.hasNext();) {
                TradingWindow ctw = (TradingWindow) i.next();

                if (!(ctw instanceof ClickTraderWindow)) {
                    continue;
                }

                OrderContext ctwo = ctw.getOrderContext();

                // Windows without an order context or without active orders are neither counted
                // for the warning nor redrawn.
                if (ctwo != null && ctwo.hasActiveOrders()) {
                    if (!isWarnSlbTypeChanged) {
                        isWarnSlbTypeChanged = true;
                        MessageConfig.SLB_TYPE_CHANGED_WARNING.show(new String[] { ctw.getOrderContext().getDescription()});
                    }
                    ctw.updateView(false);
                }
            }
        }

        SizeDisplayType sizeDisplayType = (this.m_slbDisplayType == DisplayType.SLB_REBATE_RATE ? SizeDisplayType.SLB_REBATE_RATE : SizeDisplayType.SLB_FEE_RATE);
        setSlbSizeDisplayType(sizeDisplayType);
    }

    /**
     * No-op when the value equals the current one. Otherwise it stores and pushes the value,
     * re-enables both size notices, refreshes the portfolio and account panels, notifies
     * listeners, and prompts for a restart when a login is done or pending.
     */
    public void setSizeDisplayType(SizeDisplayType value) {
        if (value != m_sizeDisplayType) {
            m_sizeDisplayType = value;
            TradingClient.instance().getDisplayManager().setSizeDisplayType(m_sizeDisplayType);
            MessageConfig.SIZE_DISPLAY_NOTICE.setEnabled(true);
            MessageConfig.SIZE_DISPLAY_ORDERS_NOTICE.setEnabled(true);
            getClient().getMainPanels().getPortfolioPanel().refresh(false);
            getClient().getMainPanels().getAccountPanel().reload(false);
            notifyListeners();
            if (getClient().isLoggedIn() || getClient().isLoginPending()) {
                MessageConfig.SIZE_DISPLAY_RESTART_PROMPT.show();
            }
        }
    }

    /**
     * Private, reached only from setSlbDisplayType; unlike setSizeDisplayType it re-enables no
     * notices, refreshes no panels and shows no restart prompt.
     */
    private void setSlbSizeDisplayType(SizeDisplayType value) {
        if (value != m_slbSizeDisplayType) {
            m_slbSizeDisplayType = value;
            TradingClient.instance().getDisplayManager().setSizeDisplayType(m_slbSizeDisplayType);
            notifyListeners();
        }
    }

    /**
     * Same change guard as the size setters: an equal value leaves the aggregation and listeners
     * untouched.
     */
    public void setPortfolioAggregation(PortfolioAggregation portfolioAggregation) {
        if (portfolioAggregation != m_portfolioAggregation) {
            m_portfolioAggregation = portfolioAggregation;
            TradingClient.instance().getDisplayManager().updateAggregation();
            notifyListeners();
        }
    }

    /**
     * Fills empty String defaults into the sections in a fixed order. In runMode 0 a headless
     * client returns before m_sound and m_toolbarSetting, which initWorkspaceSettings, skipped on
     * headless loads, would have created. An exception from any section is logged and ends the
     * pass, so later sections keep their nulls.
     */
    public void applyDefaults() {
        try {
            initStringDefaults(m_ui);
            initStringDefaults(m_system);
            initStringDefaults(m_order);
            initStringDefaults(m_api);
            initStringDefaults(m_analytics);
            initStringDefaults(m_mibsx);
            if (runMode == 0) {
                if (getClient().isHeadless())
                    return;
                initStringDefaults(m_sound);
            }
            initStringDefaults(m_toolbarSetting);
        } catch (Exception e) {
            Log.error("Exception in setting the defaults", e);
        }
    }

    @Override
    public String toString() {
        // Lists only the version and the workspace collection, not every section.
        return "Settings: m_version ["
                + this.m_version
                + "] "
                + "m_workspaceCollection ["
                + this.m_workspaceCollection
                + "]";
    }

    /**
     * Walks the bean's property accessors and sets each non-static String property that is null to
     * the empty string; non-null values and other types are left alone, so a null browser string
     * becomes "" while "x" stays. The loop condition also requires runMode 0, so in other modes
     * nothing changes. Failures are logged and rethrown; a null objInst fails at getClass.
     */
    public static void initStringDefaults(Object objInst) throws Exception {
        try {
            Class beanClass = objInst.getClass();
            // accessors for all of the bean's properties
            final PropertyAccessor[] propertyDescriptors = PropertyAccessors.instance().getAccessors(beanClass);
            // replace null non-static String properties with an empty string
            for (int i = 0; i < propertyDescriptors.length && runMode == 0; i++) {
                PropertyAccessor pd = propertyDescriptors[i];
                final Class propertyClass = pd.getType();
                if (runMode == 0) {
                    if (String.class == propertyClass) {
                        if (runMode == 0) {
                            if (Modifier.isStatic(pd.getModifiers()))
                                continue;
                        }
                        // Accessibility is opened before get and set so private fields can be read
                        // and written.
                        pd.setAccessible();

                        if (runMode == 0) {
                            Object value = pd.get(objInst);
                            if (value == null) {
                                pd.set(objInst, "");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.error("Error in setting string defaults", e);
            throw e;
        }
    }

    /**
     * Returns a String XML representation of these settings.
     *
     * @return String
     */
    public String toXml() {
        return XmlGenerator.getXml(this, XmlGenerator.NEW_HEADER);
    }

    /**
     * A null file name means the default settings file, which also gets a timestamped copy. Each
     * step runs only if the one before succeeded: write the staging file, verify it by re-parsing,
     * rename it over the target, then copy and delete the backup. Failures of the copy or the
     * delete are only logged and do not turn the save into a failure.
     */
    public void save(TradingClient tc, String newFileName) {
        boolean defaultFileName = false;
        String fileName = newFileName;
        boolean success = false;

        if (newFileName == null) {
            defaultFileName = true;
            fileName = getSettingsFilePath(tc);
        }

        Log.info("Saving settings to " + fileName);

        // The staging name is the same for any target, so a failed write or a file that does not
        // parse never replaces the existing target.
        String tmpName = getTempFilePath(tc);
        success = writeFile(tmpName);

        if (success) {
            Log.info("Verifying saved file");
            success = verifyFile(tc, tmpName);

            Log.info("Verifying "
                    + (success ? "succeeded" : "failed"));

            if (success) {
                Log.info("Renaming saved file");
                success = FileUtils.rename(tmpName, fileName);
                Log.info("Renaming "
                        + (success ? "succeeded" : "failed"));

                if (success) {
                    if (defaultFileName) {
                        // copy the saved file to a timestamped file
                        String copyName = getCopyFilePath(tc);
                        Log.info("Copying file " + copyName);
                        boolean copied = Log.copyFile(fileName, copyName);
                        Log.info("Copying "
                                + (copied ? "succeeded" : "failed"));
                    }

                    // delete the old backup file
                    String name = getBackupFilePath(tc);
                    Log.info("Deleting file " + name);
                    boolean deleted = FileUtils.delete(name);

                    Log.info("Deleting "
                            + (deleted ? "succeeded" : "failed"));
                }
            }
        }

        if (success) {
            // The palette name and title bar choice leave this object only on success; on failure
            // the user is shown a message with the file name instead.
            TradingClient.saveColorPaletteName(m_colorPalletName);
            IniFile.setOsTitlebar(IniFile.getIniPath(), m_useOSTitlePane);
            Log.info("Done saving settings");
        } else {
            Log.warning("Error: failed to save settings file " + fileName);
            Log.showMessage(tc.getMainFrame(), Language.getString("Failed_to_save_settings_file")
                    + " : " + fileName);
        }
    }

    /**
     * verify a file.  return true if it succeeds or we can't verify it.
     */
    private static boolean verifyFile(TradingClient tc, String tmpName) {
        // Parses the file into a fresh Settings through loadFromFile. Only a
        // SettingsParseException counts as failure; a missing file, or any load in another run
        // mode, makes loadFromFile return false without throwing, and the file still passes.
        try {
            new Settings().loadFromFile(tc, tmpName);
            return true;
        } catch (SettingsParseException e) {
            Log.warning("Error: verification failed for settings file " + tmpName);
            return false;
        }
    }

    /**
     * Writes to the backup path through the same staging file and rename, but without verification
     * or a timestamped copy; failures are only logged, with no message to the user.
     */
    public void saveTemporary(TradingClient tc) {
        String newFileName = getBackupFilePath(tc);
        Log.info("Saving settings to temporary file " + newFileName);

        String tmpName = getTempFilePath(tc);
        // Short-circuit: the rename is tried only after a successful write.
        if (!writeFile(tmpName) || !FileUtils.rename(tmpName, newFileName)) {
            Log.warning("Error saving temporary file " + newFileName);
            return;
        }

        Log.info("Done saving settings");
    }

    private boolean writeFile(String saveFileName) {
        // Stamps the current default version before serializing, so each written file records the
        // version of the build that wrote it.
        m_version = SettingsVersion.createDefault();
        try (FileOutputStream fos = new FileOutputStream(saveFileName)) {
            // getBytes() uses the platform's default charset; try-with-resources closes the stream
            // on success and on error.
            fos.write(toXml().getBytes());
            return true;
        } catch (Exception e) {
            Log.error("Error writing to the file " + saveFileName, e);
            return false;
        }
    }

    /**
     * Returns null instead of throwing when serializing fails, so callers must check for null.
     */
    public String toXmlForUpload() {
        try {
            return toXml();
        } catch (Exception e) {
            Log.error("Error preparing settings for upload " + e, e);
        }
        return null;
    }

    /**
     * Tries the named file first. If it is missing or fails to parse, the valid timestamped copies
     * are offered through the recovery prompt and the chosen one is loaded by a recursive call,
     * which can prompt again if it also fails. With no copies, or no choice made, false is
     * returned. The message starts as the missing-file text and is replaced by the parse error's
     * message.
     */
    public boolean loadWithRecovery(TradingClient tc, String fileName) {
        boolean loaded = false;
        String msg = "File does not exist " + fileName;

        try {
            loaded = loadFromFile(tc, fileName);
        } catch (SettingsParseException e) {
            Log.error("Error loading settings file " + fileName, e);
            msg = e.getMessage();
        }

        if (loaded)
            return true;

        String[] files = listSettingsFiles(tc);
        if (files.length > 0) {
            // Read before choose is called, so the message after a successful recovery depends on
            // whether the prompt was suppressed at the start.
            boolean askAutoRecover = !MessageConfig.AUTO_RECOVERY_PROMPT.isSuppressed();
            String selectedRecoveryFile = (String) MessageConfig.AUTO_RECOVERY_PROMPT.choose(files, msg);
            if (selectedRecoveryFile != null) {
                // The chosen name is relative and is joined with the client's settings directory.
                fileName = buildPath(tc, selectedRecoveryFile);
                loaded = loadWithRecovery(tc, fileName);
            }
            if (loaded) {
                if (askAutoRecover) {
                    Log.showMessage((Component) null, Language.format("AutoRecovery_placeholder", new String[] { msg }));
                }
            }
        }
        return loaded;
    }

    public boolean loadDefaultFile(TradingClient tc) throws SettingsParseException {
        return loadFromFile(tc, getSettingsFilePath(tc));
    }

    /**
     * A missing file logs a warning and returns false without initializing anything. A parse error
     * still runs initSettings and applyDefaults, leaving this instance usable with defaults,
     * before the error is rethrown as SettingsParseException. In other run modes nothing is read
     * and false is returned.
     */
    public boolean loadFromFile(TradingClient tc, String fileName) throws SettingsParseException {
        File f = new File(fileName);
        boolean loaded = false;

        if (runMode == 0) {
            if (f.exists()) {
                try {
                    XmlParser.parse(this, new FileInputStream(f));
                    initSettings(tc);
                    applyDefaults();
                    loaded = true;
                    // Copies the UI's column-tip choice into the static ColumnTooltips switch,
                    // only on a successful load.
                    ColumnTooltips.columnTips = m_ui.isColumnTips();
                } catch (Exception e) {
                    Log.error("Error reading settings file " + fileName, e);
                    initSettings(tc);
                    applyDefaults();
                    throw SettingsParseException.create(f.getName(), e);
                }
            } else {
                Log.warning("Settings : loadFromXMLFile : Could not find settings file " + fileName);
            }
        }
        return loaded;
    }

    /**
     * Maps each timestamp found by DatedFiles to a name such as tws.<timestamp>.xml and keeps only
     * those isValidSettingsFile accepts; in other run modes the result is empty. The names are
     * relative to the client's settings directory.
     */
    public static String[] listSettingsFiles(TradingClient tc) {
        String[] strBackups = DatedFiles.listMatching(BackupTimestamp.getPattern());

        ArrayList backups = new ArrayList();
        for (String str : strBackups) {
            String saveFileName = joinName(Settings.ROOT, str, Settings.EXT);
            if (runMode == 0) {
                if (isValidSettingsFile(tc, saveFileName))
                    backups.add(saveFileName);
            }
        }

        return (String[]) backups.toArray(new String[backups.size()]);
    }

    /**
     * A file counts as valid when it exists and is longer than 100 bytes: a 100-byte file gives
     * compareTo 0 and is rejected, a 101-byte file gives 1 and is kept. In other run modes cmp
     * stays 1 and every name is accepted.
     */
    private static boolean isValidSettingsFile(TradingClient tc, String fileName) {
        File f = new File(tc.getSettingsDir() + fileName);
        int cmp = 1;
        if (runMode == 0) {
            if (f.exists()) {
                cmp = Long.valueOf(f.length()).compareTo(100L);
            } else {
                return false;
            }
        }
        return cmp > 0;
    }

    /** Similar-products scans include all delayed locations ("yes" in the subscription). */
    private boolean m_inclAllDelayed;

    public boolean isInclAllDelayed() {
        return m_inclAllDelayed;
    }

    /**
     * This getter and most after it read fields of the section objects directly, so they need
     * initSettings to have created m_ui, m_order, m_api, m_system and m_mibsx first.
     */
    public boolean isShowPct() {
        return m_ui.m_showPct;
    }

    public boolean isUseRatios() {
        return m_ui.m_useRatios;
    }

    public boolean isAutoMeter() {
        return m_ui.m_autoMeter;
    }

    public boolean isBigScaleSizes() {
        return m_ui.m_bigScaleSizes;
    }

    public boolean isBigScalePrices() {
        return m_ui.m_bigScalePrices;
    }

    public boolean isRoundOrderSizes() {
        return m_ui.m_roundOrderSizes;
    }

    public boolean isContractDisplay() {
        return m_ui.m_contractDisplay;
    }

    public int getFontSize() {
        return m_ui.m_fontSize;
    }

    public String getFontName() {
        return m_ui.m_fontName;
    }

    public int getDelayForFilled() {
        // Without custom delays enabled on the client the fixed value 30 is returned and the
        // stored delay is ignored; in other run modes the stored value always wins.
        if (runMode == 0) {
            if (!getClient().isCustomDelaysEnabled())
                return 30;
        }
        return m_ui.m_delayForFilled;
    }

    public int getDelayForCanceled() {
        // Same rule as getDelayForFilled, with the fixed value 10.
        if (runMode == 0) {
            if (!getClient().isCustomDelaysEnabled())
                return 10;
        }
        return m_ui.m_delayForCanceled;
    }

    public int getTipIndex() {
        return m_ui.m_tipIndex;
    }

    public boolean isEnableOrderSort() {
        return m_ui.m_enableOrderSort;
    }

    public boolean isAutoRemoveFinishedOrder() {
        return m_ui.m_autoRemoveFinishedOrder;
    }

    public boolean isDisplayServerTime() {
        return m_ui.m_displayServerTime;
    }

    private boolean m_useReportStorage;

    /** Whether the portfolio reads its reports from the report storage rather than the session. */
    public boolean useReportStorage() {
        return m_useReportStorage;
    }

    public boolean isAlwaysOnTop() {
        return m_ui.m_alwaysOnTop;
    }

    public boolean isFlashBulletin() {
        return m_ui.m_flashBulletin;
    }

    private boolean m_deepLogging;
    private boolean m_histogramDebug;

    /** Whether price histograms take ticks of a basket (a debugging aid). */
    public boolean isHistogramDebug() {
        return m_histogramDebug;
    }

    /** Whether the session may use the fundamentals (Reuters) data: the user's permission. */
    public boolean isReutersFundamentalsEnabled() {
        // Returns false when no client instance exists yet.
        jclient.TradingClient c = jclient.TradingClient.getInstance();
        return c != null && c.getPermissions().isFundamentalsEnabled();
    }

    /** Whether the client runs without a server connection (the tws.offline switch). */
    public boolean isOffline() {
        return jutils.Log.isOffline();
    }

    /** Whether each depth book writes its updates to a log file of its own. */
    public boolean isDeepLoggingEnabled() {
        return m_deepLogging;
    }

    public boolean isLastLoginDisplay() {
        return m_ui.m_lastLoginDisplay;
    }

    public boolean isColorText() {
        return m_ui.m_colorText;
    }

    public String getRapidStkEntry() {
        return m_ui.m_rapidStkEntry;
    }

    public boolean isAudit() {
        return m_ui.m_audit;
    }

    public boolean isAutoRollover() {
        return m_ui.m_autoRollover;
    }

    public boolean isUseCondensedComboDesc() {
        return m_ui.m_useCondensedComboDesc;
    }

    public boolean isDetachMainTradeWin() {
        return m_ui.m_detachMainTradeWin;
    }

    public boolean isShowLegExecOnly() {
        return m_ui.isShowLegExecOnly();
    }

    public boolean isShowMouseHotkeyTip() {
        return m_ui.isShowMouseHotkeyTip();
    }

    public boolean isShowCustomerPanelInPercentage() {
        return m_ui.isShowCustomerPanelInPercentage();
    }

    public boolean isShowCustomerPanelAsValue() {
        return m_ui.getShowCustomerPanelAsValue();
    }

    public OrderSettings getOrderSettings() {
        return m_order;
    }

    public boolean isKing() {
        return m_order.m_king;
    }

    public boolean isReuseRejectedOrd() {
        return m_order.m_reuseRejectedOrd;
    }

    public int getTriggerMethod() {
        return m_order.m_triggerMethod;
    }

    public boolean isSaveAsDefaultSize() {
        return m_order.m_saveAsDefaultSize;
    }

    public boolean isFilterRfq() {
        return m_order.m_filterRfq;
    }

    public boolean isShowTipAtStartup() {
        return m_ui.m_showTipAtStartup;
    }

    public String getBrowser() {
        return m_ui.m_browser;
    }

    public boolean isShowMultiplierInSecDef() {
        return m_ui.m_showMultiplierInSecDef;
    }

    public boolean isAutoEditOnFocus() {
        return m_ui.isAutoEditOnFocus();
    }

    public int getApiPort() {
        return m_api.m_port;
    }

    public boolean isSocketClient() {
        return m_api.m_socketClient;
    }

    public boolean isAutoOpenOrdDownload() {
        return m_api.m_autoOpenOrdDonwload;
    }

    public boolean isFireOpenOrderToApiOnModify() {
        return m_api.m_fireOpenOrderToAPIOnModify;
    }

    public boolean isSafety() {
        return m_system.m_safety;
    }

    public String getExportDir() {
        return m_system.getExportDir();
    }

    public String getLastReadTime() {
        return m_system.m_lastReadTime;
    }

    public int getLastReadNumber() {
        return m_system.m_lastReadNumber;
    }

    public int getCcpSocketBufferSizes() {
        return m_system.m_ccpSocketBufferSizes;
    }

    public int getApiSocketBufferSizes() {
        return m_system.m_apiSocketBufferSizes;
    }

    public String getColorPalletName() {
        return m_colorPalletName;
    }

    public boolean isUseOSTitlePane() {
        return m_useOSTitlePane;
    }

    public MibsxSettings getMibsxSettings() {
        return m_mibsx;
    }

    public ExecutionWindowSettings getExecutionWindowSettings() {
        // The cast holds for the ExecutionWindowSettings that initSettingsObjects creates; the
        // field itself is declared as IBlinkTypeSettings.
        return (ExecutionWindowSettings) m_execSettings;
    }

    public String getMibsxTrader() {
        return m_mibsx.m_mibsxTrader;
    }

    public String getMibsxContraTrader() {
        return m_mibsx.m_mibsxContraTrader;
    }

    public String getMibsxContraCompany() {
        return m_mibsx.m_mibsxContraCompany;
    }

    public String getMibsxSector() {
        return m_mibsx.m_mibsxSector;
    }

    public String getMibsxFixedSector() {
        return m_mibsx.m_mibsxFixedSector;
    }

    public boolean isAnalyticsEnabled() {
        return m_analytics.isEnabled();
    }

    public int getLastVersionPrompted() {
        return m_ui.getLastVersionPrompted();
    }


    //Mutators
    public void setUseRatios(boolean value) {
        // The mutators here write straight into the section objects without notifying listeners or
        // touching the display manager; the change reaches disk only at the next save.
        m_ui.m_useRatios = value;
    }

    public void setLastVersionPrompted(int value) {
        m_ui.setLastVersionPrompted(value);
    }

    public void setShowPct(boolean value) {
        m_ui.m_showPct = value;
    }

    public void setBigScalePrices(boolean value) {
        m_ui.m_bigScalePrices = value;
    }

    public void setRoundOrderSizes(boolean value) {
        m_ui.m_roundOrderSizes = value;
    }

    public void setBigScaleSizes(boolean value) {
        m_ui.m_bigScaleSizes = value;
    }

    public void setAutoMeter(boolean value) {
        m_ui.m_autoMeter = value;
    }

    public void setBrowser(String value) {
        m_ui.m_browser = value;
    }

    public void setDelayForFilled(int value) {
        m_ui.m_delayForFilled = value;
    }

    public void setDelayForCanceled(int value) {
        m_ui.m_delayForCanceled = value;
    }

    public void setShowTipAtStartup(boolean value) {
        m_ui.m_showTipAtStartup = value;
    }

    public void setShowMultiplierInSecDef(boolean value) {
        m_ui.m_showMultiplierInSecDef = value;
    }

    public void setTipIndex(int value) {
        m_ui.m_tipIndex = value;
    }

    public void setAutoRemoveFinishedOrder(boolean value) {
        m_ui.m_autoRemoveFinishedOrder = value;
    }

    public void setEnableOrderSort(boolean value) {
        m_ui.m_enableOrderSort = value;
    }

    public void setDisplayServerTime(boolean value) {
        m_ui.m_displayServerTime = value;
    }

    public void setAlwaysOnTop(boolean value) {
        m_ui.m_alwaysOnTop = value;
    }

    public void setFlashBulletin(boolean value) {
        m_ui.m_flashBulletin = value;
    }

    public void setLastLoginDisplay(boolean value) {
        m_ui.m_lastLoginDisplay = value;

    }

    public void setColorText(boolean value) {
        m_ui.m_colorText = value;
    }

    public void setRapidStkEntry(String value) {
        m_ui.m_rapidStkEntry = value;
    }

    public void setFontSize(int value) {
        m_ui.m_fontSize = value;
    }

    public void setFontName(String value) {
        m_ui.m_fontName = value;
    }

    public void setContractDisplay(boolean value) {
        m_ui.m_contractDisplay = value;
    }

    public void setAudit(boolean value) {
        m_ui.m_audit = value;
    }

    public void setAutoRollover(boolean value) {
        m_ui.m_autoRollover = value;
    }

    public void setUseUnderlyingForExptRpt(boolean value) {
        m_ui.m_useUnderlyingForExptRpt = value;
    }

    public void setUseCondensedComboDesc(boolean value) {
        m_ui.m_useCondensedComboDesc = value;
    }

    public void setDetachMainTradeWin(boolean value) {
        m_ui.m_detachMainTradeWin = value;
    }

    public void setShowLegExecOnly(boolean flag) {
        m_ui.setShowLegExecOnly(flag);
    }

    public void setShowCustomerPanelInPercentage(boolean flag) {
        m_ui.setShowCustomerPanelInPercentage(flag);
    }

    public void setShowCustomerPanelAsValue(boolean flag) {
        m_ui.setShowCustomerPanelAsValue(flag);
    }

    public void setAutoEditOnFocus(boolean flag) {
        m_ui.setAutoEditOnFocus(flag);
    }

    public void setReuseRejectedOrd(boolean value) {
        m_order.m_reuseRejectedOrd = value;
    }

    public void setSaveAsDefaultSize(boolean value) {
        m_order.m_saveAsDefaultSize = value;
    }

    public void setApiSocketBufferSizes(int value) {
        m_system.m_apiSocketBufferSizes = value;
    }

    public void setCcpSocketBufferSizes(int value) {
        m_system.m_ccpSocketBufferSizes = value;
    }

    public void setLastReadTime(String value) {
        m_system.m_lastReadTime = value;
    }

    public void setLastReadNumber(int value) {
        m_system.m_lastReadNumber = value;
    }

    public void setExportDir(String value) {
        m_system.setExportDir(value);

    }

    public void setAutoOpenOrdDownload(boolean value) {
        m_api.m_autoOpenOrdDonwload = value;
    }

    public void setFireOpenOrderToApiOnModify(boolean value) {
        m_api.m_fireOpenOrderToAPIOnModify = value;
    }

    public void setSocketClient(boolean value) {
        m_api.m_socketClient = value;
    }

    public void setApiPort(int value) {
        m_api.m_port = value;
    }

    public void setMibsxTrader(String value) {
        m_mibsx.m_mibsxTrader = value;

    }

    public void setMibsxContraTrader(String value) {
        m_mibsx.m_mibsxContraTrader = value;
    }

    public void setMibsxContraCompany(String value) {
        m_mibsx.m_mibsxContraCompany = value;
    }

    public void setMibsxSector(String value) {
        m_mibsx.m_mibsxSector = value;
    }

    public void setMibsxFixedSector(String value) {
        m_mibsx.m_mibsxFixedSector = value;
    }

    public void setNeedsCleanup(boolean needsCleanup) {
        m_needsCleanup = needsCleanup;
    }

    public void setColorPalletName(String colorPalletName) {
        m_colorPalletName = colorPalletName;
    }

    public void setUseOSTitlePane(boolean useOSTitlePane) {
        m_useOSTitlePane = useOSTitlePane;
    }

    /**
     * When connected with a UI, the trader settings' OATS defaults are applied first. Then every
     * registered cleanup hook runs, the one-time repairs run if m_needsCleanup is set, a headless
     * client returns, and with debug logging on the old and new OATS defaults and the per-order
     * settings are logged.
     */
    public void shutdown(TradingClient tc) {
        if (tc.isConnected() && !tc.isHeadless()) {
            TraderSettings traderSettings = getTraderSettings();
            traderSettings.getOatsConfig().getDefaults().apply(tc);
        }

        Iterator it = m_cleanupSettings.iterator();
        while (it.hasNext()) {
            ICleanupSettings cleanupSettings = (ICleanupSettings) it.next();
            cleanupSettings.cleanup();
            // In runMode 0 every hook runs; in other modes the loop stops after the first hook.
            if (runMode == 0) {
                continue;
            } else {
                break;
            }
        }
        // Cleared so a second shutdown does not run the hooks again; they must be registered anew.
        m_cleanupSettings.clear();

        if (m_needsCleanup) {
            // One-time repairs: clear the short-sale settings, reset two UI flags, and apply the
            // toolbar and column upgrades the client reports as needed.
            getShortSaleSettings().clear();
            getUISettings().setExpireDateAdded(false);
            getUISettings().setSettlingAdded(false);
            if (runMode == 0) {
                if (TradingClient.instance().isToolbarUpgradeNeeded()) {
                    ToolbarItems items = m_toolbarSetting.getItems();
                    if (runMode == 0) {
                        // The indexOf check keeps the extra button from being inserted twice when
                        // the upgrade is reported again.
                        if (items.indexOf(JtsToolbar.EXTRA_BUTTON) == -1) {
                            items.add(JtsToolbar.getInsertIndex(items), JtsToolbar.EXTRA_BUTTON);
                        }
                    }
                }
            }
            if (runMode == 0) {
                if (TradingClient.instance().getColumnConfig().isUpgradeNeeded()) {
                    if (runMode == 0) {
                        ColumnLayouts.MAIN.getLayout().getColumns().updateColumn(3060);
                    }
                }
            }
            // Reset on both branches before the headless return, so the repairs run at most once
            // per setNeedsCleanup(true).
            m_needsCleanup = false;
            if (tc.isHeadless())
                return;
        } else {
            m_needsCleanup = false;
            if (tc.isHeadless())
                return;
        }
        if (Log.isDebugEnabled()) {
            if (tc.isConnected()) {
                try {
                    Log.warning("Old OATS defaults:\n" + getTraderSettings().getOatsConfig().getDefaults().describe());
                    Log.warning("New OATS defaults:\n" + getTraderSettings().getOatsConfig().getDefaults().getNewDefaults().summarize());
                    // With an account group the single account id is null and the group's accounts
                    // are passed instead; without one the client's account id is used and the list
                    // is null. In other run modes both are null.
                    String accountId = (runMode == 0) ? (TradingClient.instance().getAccountGroup() != null ? null : TradingClient.instance().getAccountId()) : null;
                    AccountGroup accountSettings = (runMode == 0) ? TradingClient.instance().getAccountGroup() : null;
                    List accountList = accountSettings != null ? accountSettings.getAccounts() : null;
                    String newOatsSettings = getTraderSettings().getOatsConfig().describeForOrder(accountId, accountList);
                    Log.warning("OATS settings to be used on order:\n" + newOatsSettings);
                } catch (Exception e) {
                    Log.error(e);
                }
            }
        }
    }

    public void addListener(SettingsListener l) {
        m_listeners.add(l);
    }

    public void removeListener(SettingsListener l) {
        m_listeners.remove(l);
    }

    /**
     * Listeners are called in HashSet order, which is unspecified; in runMode 0 all are called, in
     * other modes only the first. A listener must not add or remove listeners from
     * settingsChanged, since the HashSet iterator fails fast on such changes.
     */
    private void notifyListeners() {
        Iterator it = m_listeners.iterator();
        while (it.hasNext()) {
            ((SettingsListener) it.next()).settingsChanged();
            if (runMode == 0) {
                continue;
            } else {
                return;
            }
        }
    }

    private ScannerSettings m_scannerSettings;
    private VolatilitySettings m_volatilitySettings;

    public ScannerSettings getScannerSettings() {
        // Created empty on first call when the field is null, as getVolatilitySettings does for
        // its section.
        if (m_scannerSettings == null) {
            m_scannerSettings = new ScannerSettings();
        }
        return m_scannerSettings;
    }

    public VolatilitySettings getVolatilitySettings() {
        if (m_volatilitySettings == null) {
            m_volatilitySettings = new VolatilitySettings();
        }
        return m_volatilitySettings;
    }
}
