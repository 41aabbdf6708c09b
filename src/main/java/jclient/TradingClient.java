package jclient;

import java.awt.Component;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import feature.bulletin.BulletinService;
import feature.configure.ConfigurationManager;
import feature.selector.SelectorController;
import jconnection.ConnectionError;
import jconnection.ConnectionHub;
import jconnection.ServerConnection;
import jfix.FixMessage;
import jutils.Log;

/**
 * The trading client of a logged-in user: the session's settings, accounts, main window,
 * server connection and the messages the server sends. There is one at a time; the whole
 * client reaches it through getInstance(). jclient.App is the session that creates it.
 */
public class TradingClient implements jconnection.LoginUi {
    /** Opaque switches of the client code; they keep their defaults. */
    public static boolean controlFlag;
    public static boolean skipFlag;

    private static TradingClient instance;
    private static Window activeWindow;
    private static String colorPaletteName;

    /** The server connection of the session. */
    public ServerConnection connection;

    private belvalio.Settings settings;
    private MainWindow mainWindow;
    private ConnectionHub connectionHub;
    private final List<String> accounts = new ArrayList<String>();
    private String userName = "";
    private String fullName = "";
    private String currentAccount = "";
    private String settingsDir;
    private String statusText = "";
    private boolean loggedIn;
    private boolean loginPending;
    private boolean showSetting;
    private boolean closing;
    private int connectionStatus;
    private SelectorController selectorController;
    private ConfigurationManager configurationManager;
    private BulletinService bulletins;
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private int receivedCount;
    // the bodies are kept until ClearingFilters.start has read them: from then on it hears the session's messages itself
    private volatile boolean keepReceived = true;

    public TradingClient() {
    }

    /**
     * The client of a session that has no main window (the gateway): its session manager, the
     * server connection and the service hub. It becomes the current client.
     */
    public TradingClient(jconnection.ConnectionListener sessionManager, jconnection.ConnectionWrapper connection,
            ConnectionHub hub) {
        this.sessionManager = sessionManager;
        this.connection = connection.getConnection();
        this.connectionHub = hub;
        setInstance(this);
    }

    private jconnection.ConnectionListener sessionManager;

    /** The session manager that logged this client in, or null when the login window did. */
    public jconnection.ConnectionListener getSessionManager() {
        return sessionManager;
    }

    // ---- the current client

    public static TradingClient getInstance() {
        return instance;
    }

    public static TradingClient instance() {
        return instance;
    }

    public static TradingClient current() {
        return instance;
    }

    public static TradingClient getApp() {
        return instance;
    }

    public static TradingClient getSession() {
        return instance;
    }

    private feature.customerpanel.CustomerModule customerModule;

    public synchronized feature.customerpanel.CustomerModule getCustomerModule() {
        if (customerModule == null) {
            customerModule = new feature.customerpanel.CustomerModule();
        }
        return customerModule;
    }

    /** Where the client's icon sets are registered: the look and feel defaults, by name. */
    public javax.swing.UIDefaults getIconRegistry() {
        return javax.swing.UIManager.getDefaults();
    }

    protected static void setInstance(TradingClient client) {
        instance = client;
    }

    /** Directory for data files of the client: the settings directory of the current user. */
    public static String getDataPath() {
        return instance != null ? instance.getSettingsDir() : baseSettingsDir();
    }

    /** The settings directory chosen at login, with a trailing separator. */
    private static String baseSettingsDir() {
        String dir = belvalio.BaseSettings.getSettingsDir();
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    public static Window getActiveWindow() {
        if (activeWindow != null) {
            return activeWindow;
        }
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }

    public void setActiveWindow(Window window) {
        activeWindow = window;
    }

    public static void saveColorPaletteName(String name) {
        colorPaletteName = name;
    }

    public static String getColorPaletteName() {
        return colorPaletteName;
    }

    // ---- settings

    public belvalio.Settings getSettings() {
        if (settings == null) {
            settings = new belvalio.Settings();
            // The default settings file of the settings folder (a damaged one is recovered from a
            // timestamped backup the user picks); a new user gets defaults.
            if (!settings.loadWithRecovery(this, belvalio.Settings.getSettingsFilePath(this))) {
                settings.initSettings(this);
                settings.applyDefaults();
            }
        }
        return settings;
    }

    private pelbetec.MainWinHotkeyMgr hotkeyMgr;

    /** The main window's hotkeys: those of the settings, or loaded here when the settings have none. */
    public pelbetec.MainWinHotkeyMgr getHotkeyMgr() {
        pelbetec.MainWinHotkeyMgr m = getSettings().getHotkeyMgr();
        if (m != null) {
            return m;
        }
        if (hotkeyMgr == null) {
            hotkeyMgr = new pelbetec.MainWinHotkeyMgr();
            hotkeyMgr.init(this);
        }
        return hotkeyMgr;
    }

    public pelbetec.MainWinHotkeyMgr getHotkeys() {
        return getHotkeyMgr();
    }

    public pelbetec.MainWinHotkeyMgr hotkeys() {
        return getHotkeyMgr();
    }

    /** The settings prices are listed by: the user's settings. */
    public belvalio.Settings getPriceSettings() {
        return getSettings();
    }

    public belvalio.UISettings getUISettings() {
        return getSettings().getUISettings();
    }

    /**
     * The settings read from a file take over: the window shows their pages in place of the open
     * ones, and the configuration's pages are made again for them.
     */
    public void applySettings(belvalio.Settings newSettings) {
        settings = newSettings;
        if (configurationManager != null) {
            configurationManager.getRoot().refreshWithPanels();
        }
        if (mainWindow != null && mainWindow.isVisible()) {
            for (trader.tab.TabEvent tab : getTabManager().findTabs(t -> veldaren.newpage.NewPageDialog.isPage(t.getSavedContent()))) {
                if (tab.getContext() != null) {
                    tab.getContext().removePage(tab);
                }
            }
            restorePages();
        }
        settingsChanged();
    }

    /** The settings directory of the user: the base settings directory plus the user's folder. */
    public String getSettingsDir() {
        if (settingsDir == null) {
            String base = baseSettingsDir();
            settingsDir = base + App.getUserDirectoryName(currentAccount, userName) + File.separator;
            new File(settingsDir).mkdirs();
        }
        return settingsDir;
    }

    public String getUserDataPath() {
        return getSettingsDir() + belvalio.Settings.ROOT;
    }

    public String getUserDataDir() {
        return getSettingsDir();
    }

    public String userDir() {
        return getSettingsDir();
    }

    public String getTemplateDirectory() {
        return getSettingsDir() + "templates" + File.separator;
    }

    public String getLayoutFileName() {
        return getSettingsDir() + "layout.xml";
    }

    public String getAlarmsFileName() {
        return getSettingsDir() + "alarms.xml";
    }

    public String getClearingRuleFileName() {
        return getSettingsDir() + "clearing.xml";
    }

    public String getSecTypeSorterFileName() {
        return getSettingsDir() + "sectypes.xml";
    }

    /** The trades export file; with a name the file carries it: trades.NAME.csv. */
    public String getTradesFileName(String name) {
        return getSettingsDir() + (name == null || name.length() == 0 ? "trades.csv" : "trades." + name + ".csv");
    }

    public String getResourceName() {
        return belvalio.Settings.ROOT;
    }

    /** Saves the settings to the given file. */
    public void saveSettingsTo(String fileName) {
        com.ib.chart.ChartWindow.keepOpenWindows(this);
        getDeepBookWindow().keepOpenWindows(getSettings().getWorkspaceCollection().getActiveWorkspace().getWindowsSettings().getContents());
        keepOpenPages();
        // the default file is saved as such: it keeps a timestamped backup
        getSettings().save(this, fileName.equals(belvalio.Settings.getSettingsFilePath(this)) ? null : fileName);
    }

    /**
     * The open pages' contents (a ticker page's MainContent, a scanner's, a blotter's ...) are kept in
     * the active workspace, which the settings file saves.
     */
    private void keepOpenPages() {
        java.util.List contents = getSettings().getWorkspaceCollection().getActiveWorkspace().getWindowsSettings().getContents();
        for (java.util.Iterator it = contents.iterator(); it.hasNext();) {
            if (veldaren.newpage.NewPageDialog.isPage(it.next())) {
                it.remove();
            }
        }
        for (trader.tab.TabEvent tab : getTabManager().findTabs(new trader.tab.TabFilter() {
            public boolean accept(trader.tab.TabEvent t) {
                return t.getSavedContent() instanceof belvalio.MainContent ? t instanceof TraderPage
                        : veldaren.newpage.NewPageDialog.isPage(t.getSavedContent());
            }
        })) {
            if (tab instanceof TraderPage) {
                tab.getContent().save(new trader.tab.PageModelEvent(tab.getContent(), ((TraderPage) tab).getPageModel()));
            } else {
                tab.getSavedContent().handleTabEvent(tab);
            }
            contents.add(tab.getSavedContent());
        }
    }

    /** Reopens the pages kept by keepOpenPages. */
    public void restorePages() {
        for (Object c : new java.util.ArrayList(getSettings().getWorkspaceCollection().getActiveWorkspace().getWindowsSettings().getContents())) {
            if (c instanceof belvalio.MainContent) {
                ((belvalio.MainContent) c).restore(this, null);
            } else if (veldaren.newpage.NewPageDialog.isPage(c)) {
                getTabManager().openTab(false, (belvalio.AbstractContent) c, trader.tab.TabPlacement.DEFAULT);
            }
        }
        // a page whose saved layout is not known takes the columns of a new page
        for (int i = 0; i < getPages().size(); i++) {
            TablePageModel page = getPages().get(i);
            if (page.getLayout() == null || page.getLayout().getColumnCount() == 0) {
                page.setLayout(veldaren.newpage.NewPageDialog.pageLayout(page.getPageName()));
            }
        }
    }

    public boolean skipSettingsInit() {
        return false;
    }

    public boolean isShowSetting() {
        return showSetting;
    }

    public void setShowSetting(boolean showSetting) {
        this.showSetting = showSetting;
    }

    public void settingsChanged() {
        refresh();
    }

    public void notifyChanged() {
        refresh();
    }

    /** Repaints the main window. */
    public void refresh() {
        final MainWindow w = mainWindow;
        if (w != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    w.repaint();
                }
            });
        }
    }

    public SelectorController getSelectorController() {
        if (selectorController == null) {
            selectorController = new SelectorController();
        }
        return selectorController;
    }

    /** The selector (feature groups) of the session: same as getSelectorController. */
    public SelectorController selectors() {
        return getSelectorController();
    }

    public SelectorController getSelectorManager() {
        return getSelectorController();
    }

    private final Research research = new Research();

    public Research getResearch() {
        return research;
    }

    /** The display settings of the rate columns. */
    public static class DisplaySettings {
        public belvalio.DisplayType getDisplayType() {
            return belvalio.DisplayType.getActive();
        }
    }

    private final DisplaySettings displaySettings = new DisplaySettings();

    public DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    public ChartSupport getChartSupport() {
        return ChartSupport.INSTANCE;
    }

    /** The portfolio settings: the greeks come with the analytics. */
    public belvalio.AnalyticsSettings getPortfolioSettings() {
        return getAnalytics();
    }

    public SelectorController getSelectors() {
        return getSelectorController();
    }

    /** The names of the client's actions (the language bundle). */
    public ji18n.messages.MessageLookup getActionRegistry() {
        return ji18n.Language.bundleLookup;
    }

    /** The run mode: active while the client shows its windows. */
    public static class Mode {
        private final TradingClient client;

        Mode(TradingClient client) {
            this.client = client;
        }

        public boolean isActive() {
            return !client.isHeadless() && !client.isApiOnly();
        }
    }

    public Mode getMode() {
        return new Mode(this);
    }

    /** The settings pages and the actions that show them (getConfigurationManager). */
    public ConfigurationManager getSetupManager() {
        return getConfigurationManager();
    }

    public ConfigurationManager getConfigurationManager() {
        if (configurationManager == null) {
            configurationManager = new ConfigurationManager();
        }
        return configurationManager;
    }

    /** Whether the user's selector settings enable a group of fields. */
    public boolean isEnabled(feature.selector.SelectorGroup group) {
        return getSelectorController().isEnabled(group);
    }

    public boolean isSelectorEnabled(feature.selector.SelectorGroup group) {
        return isEnabled(group);
    }

    /** Whether a feature is on: the feature itself or its selector group. */
    public boolean hasFeature(feature.selector.Feature feature) {
        return feature.isEnabled() || (feature.getGroup() != null && isEnabled(feature.getGroup()));
    }

    public BulletinService getBulletins() {
        if (bulletins == null) {
            bulletins = new BulletinService();
        }
        return bulletins;
    }

    /** Whether top market data can be had (a market data farm is connected). */
    public static class MarketDataStatus {
        private volatile boolean available;

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }
    }

    private final MarketDataStatus marketDataStatus = new MarketDataStatus();

    public MarketDataStatus getMarketDataStatus() {
        return marketDataStatus;
    }

    public feature.bulletin.BulletinSettings getBulletinSettings() {
        return new feature.bulletin.BulletinSettings(getBulletins());
    }

    public Font getTableFont() {
        return new Font("Dialog", Font.PLAIN, 12);
    }

    public Font getPanelFont() {
        return new Font("Dialog", Font.PLAIN, 12);
    }

    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    // ---- user and accounts

    public String getUserName() {
        return userName;
    }

    protected void setUserName(String userName) {
        this.userName = userName == null ? "" : userName;
        settingsDir = null;
    }

    public String getFullName() {
        return fullName.length() > 0 ? fullName : userName;
    }

    protected void setFullName(String fullName) {
        this.fullName = fullName == null ? "" : fullName;
    }

    public String getProductName() {
        return Log.getAppTitle();
    }

    public List<String> getAccounts() {
        return accounts;
    }

    protected void setAccounts(List<String> list) {
        accounts.clear();
        accounts.addAll(list);
        if (!accounts.isEmpty() && !accounts.contains(currentAccount)) {
            currentAccount = accounts.get(0);
            settingsDir = null;
        }
        for (final jalrotor.AccountSelector selector : new ArrayList<jalrotor.AccountSelector>(accountSelectors)) {
            final List<String> copy = new ArrayList<String>(accounts);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    selector.setAccounts(copy);
                }
            });
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getAccountManager().getListeners().fireAccountsChanged();
            }
        });
    }

    private final List<jalrotor.AccountSelector> accountSelectors =
            Collections.synchronizedList(new ArrayList<jalrotor.AccountSelector>());

    /** The account selectors of open windows; they are given the account list when it changes. */
    public List<jalrotor.AccountSelector> getAccountSelectors() {
        return accountSelectors;
    }

    public String getAccount() {
        return currentAccount;
    }

    public String getAccountId() {
        return currentAccount;
    }

    /** The accounts of the login as a group. */
    public jfix.AccountGroup getAccountGroup() {
        return new jfix.AccountGroup(accounts.toArray(new String[0]));
    }

    /** Whether the selected account is an allocation group. */
    public boolean hasGroup() {
        return isAccountGroup();
    }

    public String getGroup() {
        return getCurrentAccount();
    }

    /** Shows an allocation group by its name, without the leading '=' or '@'. */
    public java.text.Format getGroupFormatter() {
        return new java.text.Format() {
            public StringBuffer format(Object obj, StringBuffer to, java.text.FieldPosition pos) {
                String s = String.valueOf(obj);
                return to.append(jfix.FixRules.isAllocationGroup(s) ? s.substring(1) : s);
            }

            public Object parseObject(String source, java.text.ParsePosition pos) {
                pos.setIndex(source.length());
                return source;
            }
        };
    }

    /** Key of settings kept per account and user: "account.user". */
    public static String buildSettingsKey(Object accountId, String userName) {
        return accountId + "." + userName;
    }

    /** The login model of the session's connection. */
    public jclient.login.LoginContext getLoginContext() {
        return connection == null || connection.getListener() == null ? null : connection.getListener().getLoginInfo();
    }

    /** The directory of the installation's settings (above the user folders). */
    public String getEnvironmentDirectory() {
        String dir = belvalio.Settings.getSettingsDir();
        return dir != null ? dir : new File(getSettingsDir()).getParent();
    }

    /** Font size of tables and panels. */
    public int getFontSize() {
        return getTableFont().getSize();
    }

    public String getCurrentAccount() {
        return currentAccount;
    }

    public String getDefaultAccountCode() {
        return accounts.isEmpty() ? "" : accounts.get(0);
    }

    public void setLastAccount(String account) {
        if (account != null && accounts.contains(account)) {
            currentAccount = account;
        }
    }

    /** Switches the current account; force also refreshes views showing the old one. */
    public void switchAccount(boolean force, String account, boolean save) {
        if (account == null || (!force && account.equals(currentAccount))) {
            return;
        }
        setLastAccount(account);
        if (save) {
            getSettings();
        }
        refresh();
    }

    public void resetAccountView() {
        refresh();
    }

    /** Remembers a clearing account typed in an order, first in the list the account editors offer. */
    public void rememberClearingAccount(String account) {
        if (account == null || account.length() == 0) {
            return;
        }
        clearingAccounts.remove(account);
        clearingAccounts.add(0, account);
    }

    private final List<String> clearingAccounts = new ArrayList<String>();

    /** The settings a new page starts from: the current account, no firm, origin or reference. */
    public TablePageModel getDefaultSettings() {
        return TablePageModel.create("", getCurrentAccount(), "", "", null, false, true,
                jalrotor.ListenerContext.create(null), null, null, null);
    }

    private lannovio.DeepBookWindow deepBookWindow;

    /** Opens the market depth windows; its layout restorer is registered when it is made. */
    public synchronized lannovio.DeepBookWindow getDeepBookWindow() {
        if (deepBookWindow == null) {
            deepBookWindow = new lannovio.DeepBookWindow(this);
            deepBookWindow.showWindow();
        }
        return deepBookWindow;
    }

    private renretec.RenreTecConnection pennyStatus;

    /** The penny option service: its connection, made on first use. */
    public synchronized renretec.PennyStatus getPennyStatus() {
        if (pennyStatus == null) {
            pennyStatus = new renretec.RenreTecConnection();
        }
        return pennyStatus;
    }

    /** Fills the clearing account editors with the remembered accounts. */
    public AccountEditorSetter getAccountEditorSetter() {
        return new AccountEditorSetter(clearingAccounts);
    }

    public boolean isMultiAccount() {
        return accounts.size() > 1;
    }

    /** Advisor (F...) and broker accounts manage client accounts. */
    public boolean isAdvisor() {
        return currentAccount.startsWith("F");
    }

    public boolean isFinancialAdvisor() {
        return isAdvisor();
    }

    public boolean isAdvisorAccount() {
        return isAdvisor();
    }

    public boolean isBroker() {
        return currentAccount.startsWith("I");
    }

    public boolean isBrokerMode() {
        return isBroker();
    }

    private final jfa.profiles.clearing.ClearingStore clearingStore = new jfa.profiles.clearing.ClearingStore();

    public jfa.profiles.clearing.ClearingStore getClearingStore() {
        return clearingStore;
    }

    public boolean isManager() {
        return isAdvisor() || isBroker();
    }

    public boolean isAccountManager() {
        return isManager();
    }

    public boolean isSupervisor() {
        return isManager();
    }

    public boolean isManagedAccount() {
        return isMultiAccount() && !isManager();
    }

    public boolean isLinkedAccount() {
        return isMultiAccount();
    }

    public boolean isAccountGroup() {
        return jfix.FixRules.isAllocationGroup(currentAccount);
    }

    public boolean isAccountSelectionEnabled() {
        return isMultiAccount();
    }

    public boolean isAllocationEnabled() {
        return isManager();
    }

    public boolean isFaRestricted() {
        return isManagedAccount();
    }

    public boolean isInstitutional() {
        return isBroker();
    }

    public boolean isProfessional() {
        return isBroker();
    }

    public boolean isWorkstation() {
        return true;
    }

    public boolean isElectronic() {
        return true;
    }

    public boolean isUserNameRequired() {
        return isMultiAccount();
    }

    // ---- session state

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    public ServerConnection getConnection() {
        return connection;
    }

    public ServerConnection connection() {
        return connection;
    }

    public ConnectionHub getConnectionHub() {
        return connectionHub;
    }

    protected void setConnectionHub(ConnectionHub hub) {
        this.connectionHub = hub;
    }

    private final feature.destination.DestinationService destinationService = new feature.destination.DestinationService();

    /** The OMS destination directory, routing and route settings of the session. */
    public feature.destination.DestinationService getDestinationService() {
        return destinationService;
    }

    public feature.destination.DestinationService getDestinations() {
        return destinationService;
    }

    private final FeatureServices featureServices = new FeatureServices();

    /** The services of the feature windows (company data...). */
    public FeatureServices getFeatureServices() {
        return featureServices;
    }

    private final ClientModules modules = new ClientModules();
    private final MarginSettings marginSettings = new MarginSettings();

    public ClientModules getModules() {
        return modules;
    }

    public MarginSettings getMarginSettings() {
        return marginSettings;
    }

    /** The permissions orders are checked against before a margin preview is asked. */
    public jexec.Permission getTradingPermissions() {
        return permission;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** The server accepted the logon of this client's session (App also shows its main window). */
    public void completeLogin(String logonReply) {
        setLoggedIn(true);
    }

    /** A health event of the server; level 2 and above are shown as errors. */
    public void onHealthEvent(int level, String text) {
        if (level >= 2) {
            showError(text);
        } else {
            setStatus(text);
        }
    }

    protected void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        this.loginPending = false;
        permission.setTradingPermission(loggedIn);
        permission.setFullAccess(loggedIn);
        permission.setAllowed(loggedIn);
        if (loggedIn) {
            startAutoExport();
            loginHost = connection != null ? connection.getHost() : null;
            feature.clearing.ClearingFilters.start();
            keepReceived = false;
            if (getApiSettings().isEnabled()) {
                ixnorel.ClientSession.serve(getApiSettings().getPort());
            }
        }
        orderManager.fireSession(loggedIn);
        if (loggedIn) {
            lifecycle.notifyListeners();
        }
    }

    private AutoExportTask autoExportTask;

    /** Starts the timed auto-export of the trades on the settings' schedule, when they enable it; a running one stops first. */
    public synchronized void startAutoExport() {
        if (autoExportTask != null) {
            autoExportTask.interrupt();
            autoExportTask = null;
        }
        if (getSettings() != null && getSettings().getSystem() != null
            && getSettings().getSystem().getAutoExportEnabled()) {
            autoExportTask = new AutoExportTask();
            autoExportTask.setDaemon(true);
            autoExportTask.start();
        }
    }

    private final jexec.Permission permission = new jexec.Permission();

    /** The user's trading permissions: trading is permitted, with full access, once logged in. */
    public jexec.Permission getPermission() {
        return permission;
    }

    public jexec.Permission permissions() {
        return permission;
    }

    public ContractDirectory getContractDirectory() {
        return contractCache;
    }

    public ContextRegistry getContextRegistry() {
        return contractCache;
    }

    private elrelin.SecDefContext secDefContext;

    /** The context of contract lookups: their dialogs open over the main window. */
    public synchronized elrelin.SecDefContext getSecDefContext() {
        if (secDefContext == null) {
            secDefContext = new elrelin.SecDefContext(mainWindow);
        } else if (secDefContext.getParentWindow() == null) {
            secDefContext.setParentWindow(mainWindow);
        }
        return secDefContext;
    }

    public boolean isLoginPending() {
        return loginPending;
    }

    protected void setLoginPending(boolean pending) {
        this.loginPending = pending;
    }

    public boolean isReady() {
        return loggedIn && mainWindow != null;
    }

    public boolean isWorkspaceReady() {
        return isReady();
    }

    public boolean isClosing() {
        return closing;
    }

    protected void setClosing(boolean closing) {
        this.closing = closing;
    }

    public boolean isHeadless() {
        return java.awt.GraphicsEnvironment.isHeadless();
    }

    public boolean isApiOnly() {
        return false;
    }

    public boolean isRealtimeEnabled() {
        return isConnected();
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    /** 0 disconnected, 1 connected; shown in the main window's status bar. */
    public void setConnectionStatus(int status) {
        connectionStatus = status;
        setStatus(status == 0 ? "Disconnected" : "Connected");
    }

    // ---- features the user's session enables

    public boolean isBlotterEnabled() { return true; }
    public boolean isPositionsEnabled() { return true; }
    public boolean isComboNeutralEnabled() { return true; }
    public boolean isOpeningPositionEnabled() { return true; }
    public boolean isShareLendingEnabled() { return false; }
    public boolean isIbEnabled() { return true; }
    public boolean isHotkeysEnabled() { return true; }
    public boolean isHelpEnabled() { return true; }
    public boolean isCancelEnabled() { return true; }
    public boolean isOpenCloseRequired() { return isManager(); }
    public boolean isAdvancedMode() { return false; }
    public boolean isLocateEnabled() { return false; }
    public boolean isCustomDelaysEnabled() { return false; }
    public boolean isAdjustmentsEnabled() { return true; }
    public boolean isWelcomeEnabled() { return true; }
    public boolean isJalvaTraAvailable() { return false; }
    public boolean isRoutingEnabled() { return true; }
    public boolean isAdvancedConfigEnabled() { return true; }
    public boolean isGiveUpEnabled() { return isBroker(); }
    public boolean isClearingAccountsEnabled() { return isBroker(); }
    public boolean isAccountConfigEnabled() { return true; }
    public boolean isRestrictedTypeEnabled() { return false; }
    public boolean isFeatureSelectionEnabled() { return true; }
    public boolean isPortfolioTableAllowed() { return true; }
    public boolean useEmbeddedBrowser() { return false; }
    public boolean hasAccountWindow() { return true; }
    public boolean hasPortfolioWindow() { return true; }
    public boolean hasExtendedTradingTools() { return true; }
    public boolean hasAdditionalTradingTools() { return true; }
    /** No switch turns the symbol filters of the trades tables off: they filter. */
    public boolean isFilterOff() { return false; }

    public String getFilterText() {
        return "";
    }

    /** The account's portfolio the analysis works on: the registry's default portfolio. */
    public brabeto.PortfolioModel getPortfolio() {
        return brabeto.PortfolioRegistry.getInstance().getDefaultPortfolio();
    }

    /** The account's actual positions: the registry's default portfolio. */
    public brabeto.PortfolioModel getRealPortfolio() {
        return getPortfolio();
    }

    private final ContractService contractService = new ContractService(this);
    private final RateService rateService = new RateService(this);

    public ContractService getContractService() {
        return contractService;
    }

    public RateService getRateService() {
        return rateService;
    }

    private final AccountingData accountingData = new AccountingData();

    public AccountingData getAccountingData() {
        return accountingData;
    }

    private final PositionService positionService = new PositionService();

    public PositionService getPositionService() {
        return positionService;
    }

    private final FrameManager frameManager = new FrameManager();

    public FrameManager getFrameManager() {
        return frameManager;
    }

    /** The object the session's change events name as their source. */
    public Object getEventSource() {
        return this;
    }

    public int getPortfolioType() {
        return 0;
    }

    /** Top-of-book subscriptions allowed at once. */
    public int maxTopSubscriptions() {
        return 100;
    }

    private final PageTabs tabManager = new PageTabs();
    private final AccountRegistry accountRegistry = new AccountRegistry();

    /** The user's settings as the order workflows read them. */
    public belvalio.Settings getConfiguration() {
        return getSettings();
    }

    public AccountRegistry getAccountRegistry() {
        return accountRegistry;
    }

    public PageTabs getTabManager() {
        return tabManager;
    }

    // The services of the order panels (the rapid order panel): price types, clearing, the row an
    // order goes to, contract lookups and order submission.
    private final PriceTypeProvider priceTypeProvider = new PriceTypeProvider();
    private final ClearingLookup clearingLookup = new ClearingLookup();
    private final ActivityTracker activityTracker = new ActivityTracker();
    private final PageRowLocator rowLocator = new PageRowLocator();
    private final OrderSubmitter orderSubmitter = new OrderSubmitter();
    private final ContractResolver contractResolver = new ContractResolver(this);

    public PriceTypeProvider getPriceTypeProvider() { return priceTypeProvider; }
    public ClearingLookup getClearingLookup() { return clearingLookup; }
    public ActivityTracker getActivityTracker() { return activityTracker; }
    public PageRowLocator getRowLocator() { return rowLocator; }
    public OrderSubmitter getOrderSubmitter() { return orderSubmitter; }
    public ContractResolver getContractResolver() { return contractResolver; }
    public ContractResolver getSymbolValidator() { return contractResolver; }
    public ContextFactory getContextCache() { return contextFactory(); }

    /** Looks up the contract of an order typed in a panel; the callback gets it or the reason it was not found. */
    void requestContract(PendingContract contract, OrderLookupCallback callback) {
        contractResolver.requestContract(contract, callback);
    }

    /** The blotter settings an order from a blotter page carries. */
    public feature.blotter.BlotterConfig getBlotter() {
        return getSettings().getTraderSettings().getBlotterConfig();
    }

    /** The order types last offered for a contract group: all of them (the server names none). */
    public syvivio.OrderSelection getLastSelection(int group, String tif, String exchange, jfix.PositionType2 type,
            String route, Object algo) {
        return new syvivio.OrderSelection();
    }

    /** The account a page's orders go to: the page's own, else the session's default. */
    public Object getDefaultAccount(TablePageModel page, String destination) {
        return page != null && page.getAccount().length() > 0 ? page.getAccount() : getDefaultAccountCode();
    }

    /** Contracts that quote listeners follow are subscribed to market data. */
    public void refreshSubscriptions() {
        for (Object o : getContractCache().all()) {
            Contract2 c = (Contract2) o;
            if (!c.getListeners().isEmpty()) {
                getMarketDataManager().subscribe(c);
            }
        }
    }

    /** An order may be sent unless trading is restricted (the reason is shown). */
    public static boolean checkOrderAllowed(String account, String symbol, trader.tab.TabContext context) {
        TradingClient client = getInstance();
        if (client != null && client.isRestricted()) {
            client.showMessage("Trading is restricted: no order for " + symbol + " on " + account);
            return false;
        }
        return true;
    }

    private final trader.workspace.ClientWorkspace workspace = new trader.workspace.ClientWorkspace(this);
    private final ContractSelection contractSink = new ContractSelection(this);
    private final ContractSelection marker = new ContractSelection(this);
    private final ContractSelection topOfBook = new ContractSelection(this);
    private final ContractSelection quoteSelection = new ContractSelection(this);
    private final ContractSelection contractPanel = new ContractSelection(this);
    private final DisplayManager displayManager = new DisplayManager(this);

    private final SymbolDirectory symbolDirectory = new SymbolDirectory(this);

    /** The exchanges each symbol trades on. */
    public SymbolDirectory symbols() {
        return symbolDirectory;
    }

    /** The pages, navigator, monitor, portfolio and alert previewer of the open client. */
    public trader.workspace.ClientWorkspace getWorkspace() {
        return workspace;
    }

    /** The item a row shows before one is chosen: no contract. */
    public OrderContext getDefaultItem() {
        return OrderContext.EMPTY;
    }

    public trader.workspace.ClientWorkspace getWorkspaceManager() {
        return workspace;
    }

    /** Takes contracts picked elsewhere into the current page. */
    public ContractSelection getContractSink() {
        return contractSink;
    }

    /** The marker of the selected contract. */
    public ContractSelection getMarker() {
        return marker;
    }

    /** The top of the book (level one) of the chosen contract. */
    public ContractSelection getTopOfBook() {
        return topOfBook;
    }

    /** The order and contract the quote panel shows. */
    public ContractSelection getQuoteSelection() {
        return quoteSelection;
    }

    /** The contract the contract panel shows. */
    public ContractSelection getContractPanel() {
        return contractPanel;
    }

    public DisplayManager getDisplayManager() {
        return displayManager;
    }

    /**
     * What the market of a contract allows (order types, features). The session is told no
     * market's restrictions, so every market allows every type and no special feature.
     */
    public syvivio.TypeContext getTypeContext(String symbol, String secType, String exchange,
            jfix.PositionType2 positionType, String currency, String algoType) {
        return new syvivio.TypeContext();
    }

    public trader.order.OrderEntry getOrderEntry() {
        return trader.order.OrderEntry.instance();
    }

    public MarketDataManager getMarketData() {
        return getMarketDataManager();
    }

    public MarketDataManager subscriptions() {
        return getMarketDataManager();
    }

    public ContractCache contractLookup() {
        return getContractCache();
    }

    public OrderDefaultSet getOrderDefaults() {
        return getOrderDefaultSet();
    }

    /** OK while one more market data subscription stays within maxTopSubscriptions. */
    public syvivio.RequestStatus checkSubscription(String symbol, String underlying, String exchange, String currency,
            jfix.PositionType2 secType, Object listener) {
        return getMarketDataManager().getSubscriptionCount() < maxTopSubscriptions()
                ? syvivio.RequestStatus.OK : syvivio.RequestStatus.LIMIT_REACHED;
    }

    // ---- windows

    public MainWindow getMainWindow() {
        return mainWindow;
    }

    public MainWindow mainWindow() {
        return mainWindow;
    }

    public boolean hasMainWindow() {
        return mainWindow != null;
    }

    public boolean isMainWindowFocused() {
        return mainWindow != null && mainWindow.isFocused();
    }

    private final TriggerController triggerController = new TriggerController();

    /** The contracts whose alerts have fired. */
    public TriggerController getTriggerController() {
        return triggerController;
    }

    protected void setMainWindow(MainWindow window) {
        this.mainWindow = window;
    }

    public MainWindow getMainFrame() {
        return mainWindow;
    }

    public MainWindow mainFrame() {
        return mainWindow;
    }

    public trader.action.ActionContext getActionContext() {
        return mainWindow;
    }

    private final trader.cm.CurrencyContext currencyContext = new trader.cm.CurrencyContext();

    public trader.cm.CurrencyContext getCurrencyContext() {
        return currencyContext;
    }

    private final jconnection.Urls urls = new jconnection.Urls();

    public jconnection.Urls getUrls() {
        return urls;
    }

    private final RestrictedWindowRegistry windowRegistry = new RestrictedWindowRegistry();

    public RestrictedWindowRegistry getWindowRegistry() {
        return windowRegistry;
    }

    private final AccountModel accountModel = new AccountModel(this);

    public AccountModel getAccountModel() {
        return accountModel;
    }

    public MainWindow getFrame() {
        return mainWindow;
    }

    public Window getParentWindow() {
        return mainWindow;
    }

    public Window getWindowParent() {
        return mainWindow;
    }

    public String formatTitle(String title) {
        return getProductName() + " - " + title + (userName.length() > 0 ? " (" + userName + ")" : "");
    }

    public String decorateTitle(String title) {
        return formatTitle(title);
    }

    /** Shows a status line in the main window. */
    public void setStatus(String text) {
        statusText = text == null ? "" : text;
        final MainWindow w = mainWindow;
        if (w != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    w.getStatusBar().setText(statusText);
                }
            });
        }
    }

    public String getStatus() {
        return statusText;
    }

    /** Shows the text of a language key (a text that is no key shows as it is). */
    public void showMessage(String text) {
        showDialog(ji18n.Language.getString(text), JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows the text of a language key with its argument filled in. */
    public void showFormattedMessage(String key, String argument) {
        showMessage(ji18n.Language.format(key, new String[] {argument}));
    }

    public void showError(String text) {
        showDialog(text, JOptionPane.ERROR_MESSAGE);
    }

    private void showDialog(final String text, final int kind) {
        Log.info("Message: " + text);
        if (isHeadless()) {
            return;
        }
        final Component parent = mainWindow;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(parent, text, getProductName(), kind);
            }
        });
    }

    // ---- messages

    public boolean send(FixMessage message) {
        return connection != null && connection.send(message);
    }

    /** Sends a message given as body text (tag=value pairs separated by SOH). */
    public void sendRaw(String body) {
        if (connection != null) {
            connection.sendRaw(body);
        }
    }

    /**
     * A message from the server, as body text: bulletins ('B'), logouts ('5'), execution reports
     * ('8'), security definitions ('d'), market data ('W'), settings transfer signatures ('U'
     * with 6040=58) and server commands ('U' with 6040=70) are handled here.
     */
    public void received(String body) {
        if (keepReceived) {
            received.add(body);
        }
        receivedCount++;
        FixMessage message = FixMessage.parse(body);
        fireReceived(body, message);
        switch (message.getType()) {
        case 'B':
            if (message.get(55) != null) {
                // a news headline about a contract (55) goes to the news windows
                feature.rss.ItemLauncher.received(message);
                break;
            }
            getBulletins().add(message);
            break;
        case '5':
            setStatus("Logged out: " + message.getText());
            break;
        case '8':
            getOrderManager().onExecutionReport(message);
            break;
        case 'd':
            getSecDefProcessor().handleSecDefResponse(elrelin.SecDefResponse.of(message));
            break;
        case 'W':
            if (message.get(213) != null) {
                // a history reply (ResultSet or Error of a query sent by sendQueries)
                getQueryRouter().dispatch(message.get(213));
                break;
            }
            getMarketDataManager().onSnapshot(message);
            break;
        case 'U':
            if (message.getInt(6040) == 58) {
                // the server signed a settings transfer
                feature.configupload.ConfigUploadMgr.getInstance().handleFixSigner(new jfix.IncomingFixMessage(message));
                break;
            }
            if (message.getInt(6040) == 70) {
                // a command of the server (the "ccp cmd", its text in 58): upload of a named file
                new FileUploader(App.getInstance()).handleCommand(message.get(58));
                break;
            }
            if (message.getInt(6040) == 73) {
                // account values (cash, positions' value, margins) of an account
                getAccountData().received(message, getAccountModel());
                break;
            }
            if (message.getInt(6040) == 68) {
                // an allocation profile of the advisor: name 6421, type 6422, "account:amount;..." 6423
                jfa.profiles.ListOfAllocations list = new jfa.profiles.ListOfAllocations();
                for (String a : String.valueOf(message.get(6423)).split(";")) {
                    if (a.indexOf(':') < 0) {
                        continue;
                    }
                    list.add(new jfa.profiles.Allocation(a.substring(0, a.indexOf(':')), Double.parseDouble(a.substring(a.indexOf(':') + 1))));
                }
                getAccountManager().getProfiles().add(new jfa.profiles.AllocationProfile(message.get(6421), list, message.getInt(6422)));
                break;
            }
            if (message.getInt(6040) == 10002 || message.getInt(6040) == 10005) {
                // market scanner parameters and scan results
                getScannerManager().handleMessage(message);
                break;
            }
            Log.info("Received " + message);
            break;
        default:
            Log.info("Received " + message);
        }
    }

    public List<String> getReceived() {
        return received;
    }

    public void onError(ConnectionError error) {
        setConnectionStatus(0);
        setStatus("Connection lost (" + error.getMessage() + "), reconnecting...");
        connectionMonitor.fireDisconnected();
    }

    private final ConnectionMonitor connectionMonitor = new ConnectionMonitor();

    public ConnectionMonitor getConnectionMonitor() {
        return connectionMonitor;
    }

    public void onBrabeToInitialized() {
        refresh();
    }

    public void onSecDefsLoaded() {
        refresh();
    }

    public void clearContractSelection() {
        currentContext = null;
        refresh();
    }

    /** Writes the state of the client to the log. */
    public void dump() {
        Log.info("TradingClient user=" + userName + " accounts=" + accounts + " connected=" + isConnected()
                + " loggedIn=" + loggedIn + " status=" + statusText);
    }

    // ---- further switches of the session

    public boolean isRestricted() { return getMainWindow() != null && getMainWindow().isTradingRestricted(); }
    public boolean isReplayMode() { return false; }
    public boolean isPaidNewsSupported() { return false; }
    public boolean isOpenCloseEnabled() { return isOpenCloseRequired(); }
    public boolean isNewsAllowed() { return true; }

    private final Entitlements entitlements = new Entitlements();

    public Entitlements getEntitlements() { return entitlements; }

    /** Resolves the contract an API request describes among the known contracts, else through the server, and hands it to the request. */
    public void submit(ixnorel.RequestDescription d, final ixnorel.QuoteRequest request) {
        for (Object o : getContractCache().all()) {
            OrderContext c = (OrderContext) o;
            if (d.getSymbol() != null && d.getSymbol().equalsIgnoreCase(c.getSymbol())
                    && (d.getSecType() == null || d.getSecType() == c.getType())
                    && (d.getExchange() == null || d.getExchange().equalsIgnoreCase(c.getExchange()))
                    && (d.getCurrency() == null || d.getCurrency().equalsIgnoreCase(c.getCurrency()))) {
                request.onContract(c);
                return;
            }
        }
        jfix.ContractSpec spec = new jfix.ContractSpec();
        spec.setSymbol(d.getSymbol());
        spec.setPositionType(d.getSecType());
        spec.setExchange(d.getExchange());
        final String symbol = d.getSymbol();
        contractResolver.requestContract(spec, new OrderLookupCallback() {
            void onFound(OrderContext context) { request.onContract(context); }
            void onNotFound(String message) { request.onError(symbol); }
        });
    }
    public boolean isLiteMode() { return false; }
    /** The client runs with its full main window (not the lite one). */
    public boolean isMainMode() { return !isLiteMode(); }
    public boolean isExtraPanelEnabled() { return true; }
    public boolean isAdvancedView() { return isAdvancedMode(); }
    public boolean isAccountDataAvailable() { return isLoggedIn() && !accounts.isEmpty(); }
    public boolean hasAccountSummary() { return isAccountDataAvailable(); }
    public boolean isUnapproved() { return false; }
    public boolean isToolbarUpgradeNeeded() { return false; }
    public boolean isSolicitationEnabled() { return false; }
    public boolean isSlbEnabled() { return isShareLendingEnabled(); }
    public boolean supportsBlinking() { return !isHeadless(); }
    public boolean showOutsideOption() { return true; }
    /** Orders may be allowed to fill outside regular trading hours. */
    public boolean allowOutsideOption() { return showOutsideOption(); }

    /** The account, or group, the session trades for; null before login. */
    public AccountSelection accountSelection() {
        if (currentAccount == null || currentAccount.length() == 0) return null;
        return isAccountGroup() ? AccountSelection.forGroup(currentAccount) : AccountSelection.forAccount(currentAccount);
    }

    public String account() { return getAccount(); }

    /** The accounts of the login (getAccounts()). */
    public AccountModel getAccountList() { return accountModel; }

    /** The values and positions of the account as the server reports them. */
    public jalrotor.AccountData getAccountData() { return jalrotor.AccountData.INSTANCE; }

    private final ModelRegistry modelRegistry = new ModelRegistry();

    /** The table models of open tool windows; refreshAll redraws them. */
    public ModelRegistry getModelRegistry() { return modelRegistry; }
    public boolean showEmptyEntry() { return true; }

    /** The server address of the last login. */
    private volatile Object loginHost;

    /** True when the server address changed since the last login (a redirect). */
    public boolean isServerChanged() {
        return connection != null && connection.getHost() != null && loginHost != null
                && !connection.getHost().equals(loginHost);
    }

    public String currentAccount() {
        return currentAccount;
    }

    public MainWindow owner() {
        return mainWindow;
    }

    public void refreshAll() {
        modelRegistry.refresh();
        refresh();
    }

    public void updatePages() {
        refresh();
    }

    /** Shows the wait cursor on the main window while busy. */
    public void setBusy(boolean busy) {
        final MainWindow w = mainWindow;
        if (w != null) {
            w.setCursor(java.awt.Cursor.getPredefinedCursor(busy ? java.awt.Cursor.WAIT_CURSOR : java.awt.Cursor.DEFAULT_CURSOR));
        }
    }

    public void invokeLater(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    /** Runs work of the client (requests to the server) off the UI thread, in order. */
    public void runOnClientThread(Runnable task) {
        clientThread.execute(task);
    }

    private final java.util.concurrent.ExecutorService clientThread = java.util.concurrent.Executors.newSingleThreadExecutor(
            new java.util.concurrent.ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "Client");
                    t.setDaemon(true);
                    return t;
                }
            });

    public boolean sendMessage(FixMessage message) {
        return send(message);
    }

    /** The settings upload or download ended; a failure is shown when asked to notify errors. */
    public void onConfigUploadFinished(boolean notifyOnError) {
        setStatus("Settings transfer finished");
    }

    /** Ends the session; with exit the connection is closed for good. */
    public void shutdown(boolean exit) {
        setClosing(true);
        if (connection != null) {
            connection.close(exit);
        }
    }

    private final java.util.Map<String, jfix.ContractDetails> contractDetails = new java.util.concurrent.ConcurrentHashMap<String, jfix.ContractDetails>();

    /** Details of a contract the server described, by contract key; null when not known. */
    public jfix.ContractDetails getContractDetails(String contractKey) {
        return contractKey == null ? null : contractDetails.get(contractKey);
    }

    public void putContractDetails(String contractKey, jfix.ContractDetails details) {
        contractDetails.put(contractKey, details);
    }

    private final ToolLauncher toolLauncher = new ToolLauncher();
    private volatile TablePageModel activePage;

    /** Opens the client's tool windows (portfolio and the other tools of the view menu). */
    public ToolLauncher getToolLauncher() {
        return toolLauncher;
    }

    /** The page shown in front in the main window, or null before any page is shown. */
    public TablePageModel getActivePage() {
        return activePage;
    }

    public TablePageModel getCurrentPage() {
        return activePage;
    }

    public void setActivePage(TablePageModel page) {
        this.activePage = page;
    }

    // ---- the session's sub-services, each created once

    private final ContractCache contractCache = new ContractCache();
    private final PageList pages = new PageList();
    private final MarketCapSettings marketCapSettings = new MarketCapSettings();
    private final QueryRouter queryRouter = new QueryRouter();
    /** The tables of the session by key; rows located for a request are found here again. */
    public final TableRegistry tableRegistry = new TableRegistry(this);
    /** Builds the order contexts of contracts the server defined. */
    public final OrderBuilder orderBuilder = new OrderBuilder(contractCache);
    private final FixSession fixSession = new FixSession(this);
    private final SessionInfo sessionInfo = new SessionInfo(this);
    private final ClientSettings clientSettings = new ClientSettings(this);
    private final OrderDefaultSet orderDefaultSet = new OrderDefaultSet(this);
    private final List<jutils.MessageCallback<jfix.FixEvent>> eventListeners = new java.util.concurrent.CopyOnWriteArrayList<jutils.MessageCallback<jfix.FixEvent>>();
    private final List<jutils.MessageCallback<FixMessage>> messageCallbacks = new java.util.concurrent.CopyOnWriteArrayList<jutils.MessageCallback<FixMessage>>();
    private solleza.delayed.DelayedQueryFactory delayedQueryFactory;
    private volatile OrderContext currentContext;
    private volatile boolean seqNumDisabled;
    private volatile int queryCount;

    public ContractCache getContractCache() {
        return contractCache;
    }

    /** The order contexts of the session, by contract id. */
    public ContractCache getOrderContexts() {
        return contractCache;
    }

    public OrderBuilder getOrderBuilder() {
        return orderBuilder;
    }

    public PageList getPages() {
        return pages;
    }

    public PageList getPageList() {
        return pages;
    }

    /** The pages, to find those that show an order. */
    public PageList getPageRegistry() {
        return pages;
    }

    public MarketCapSettings getMarketCapSettings() {
        return marketCapSettings;
    }

    public QueryRouter getQueryRouter() {
        return queryRouter;
    }

    public synchronized solleza.delayed.DelayedQueryFactory getDelayedQueryFactory() {
        if (delayedQueryFactory == null) {
            delayedQueryFactory = new solleza.delayed.DelayedQueryFactory(this);
        }
        return delayedQueryFactory;
    }

    public FixSession getFixSession() {
        return fixSession;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public ClientSettings getConfig() {
        return clientSettings;
    }

    public OrderDefaultSet getOrderDefaultSet() {
        return orderDefaultSet;
    }

    /** The user's layouts: those of the settings, saved with them. */
    public jcolumn.ArLayout getLayouts() {
        return getSettings().getArLayout();
    }

    public belvalio.OrderSettings getOrderSettings() {
        return getSettings().getOrderSettings();
    }

    public belvalio.AnalyticsSettings getAnalytics() {
        return getSettings().getAnalyticsSettings();
    }

    public belvalio.ApiSettings getApiSettings() {
        return getSettings().getApiSettings();
    }

    public feature.selector.SelectorController getSelector() {
        return getSelectorController();
    }

    public feature.selector.FeatureSelector getFeatureSelector() {
        return getSelectorController().getFeatureSelector();
    }

    public ConfigurationManager getConfigManager() {
        return getConfigurationManager();
    }

    /** True when the session keeps no FIX sequence numbers between logins (seqNum.dat). */
    public boolean isSeqNumDisabled() {
        return seqNumDisabled;
    }

    public void setSeqNumDisabled(boolean disabled) {
        this.seqNumDisabled = disabled;
    }

    public Font getFont() {
        return getPanelFont();
    }

    public Font getNewsFont() {
        return getPanelFont();
    }

    public String getUserDirectory() {
        return getSettingsDir();
    }

    public boolean isOnline() {
        return isConnected() && isLoggedIn();
    }

    /** The contract selected last in the pages (null when none is selected). */
    public OrderContext getCurrentContext() {
        return currentContext;
    }

    public void selectContract(OrderContext context) {
        currentContext = context;
        if (context != null) {
            contractCache.forContract(context);
        }
    }

    /** The clearing firms the user may give orders up to, comma-separated, from the settings. */
    public String getClearingList() {
        String list = getClearingBrokers();
        return list == null ? "" : list;
    }

    /** The clearing brokers the server named at logon, comma-separated; null when none. */
    public String getClearingBrokers() {
        return clearingBrokers;
    }

    public void setClearingBrokers(String brokers) {
        this.clearingBrokers = brokers;
    }

    private volatile String clearingBrokers;

    /** Whether routing to electronic communication networks is offered for clearing. */
    public boolean isEcnEnabled() {
        return isElectronic();
    }

    /** Reports the state of the server connection in the status bar; a lost one is reconnected by the connection itself. */
    public void checkConnection() {
        if (!isConnected()) {
            setStatus("Not connected");
        }
    }

    public void disconnect() {
        if (connection != null) {
            connection.close(false);
        }
    }

    /** Listeners called with a FixEvent (the count of messages received) after each server message. */
    public void addListener(jutils.MessageCallback<jfix.FixEvent> listener) {
        eventListeners.add(listener);
    }

    public void removeListener(jutils.MessageCallback<jfix.FixEvent> listener) {
        eventListeners.remove(listener);
    }

    /** Callbacks handed each message the server sends. */
    public void addCallback(jutils.MessageCallback<FixMessage> callback) {
        messageCallbacks.add(callback);
    }

    public void removeCallback(jutils.MessageCallback<FixMessage> callback) {
        messageCallbacks.remove(callback);
    }

    /** Hands a received message to the FIX session listeners, the callbacks and the event listeners. */
    protected void fireReceived(String body, FixMessage message) {
        fixSession.onMessage(body);
        for (jutils.MessageCallback<FixMessage> cb : messageCallbacks) {
            cb.onResult(message);
        }
        jfix.FixEvent event = new jfix.FixEvent(receivedCount);
        for (jutils.MessageCallback<jfix.FixEvent> l : eventListeners) {
            l.onUpdate(event);
        }
    }

    private final java.util.Set<jmdclient.ConnectionObserver> queryObservers = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<jmdclient.ConnectionObserver, Boolean>());
    private final List<FixMessage> unsentQueries = new java.util.concurrent.CopyOnWriteArrayList<FixMessage>();
    private final java.util.concurrent.atomic.AtomicBoolean resendingQueries = new java.util.concurrent.atomic.AtomicBoolean();

    /**
     * Sends history queries ('W') or their cancels ('Z') to the server as one XML batch (tag
     * 213); the replies come back through the query router. The observer hears of the connection;
     * a batch that could not be sent goes again once the connection is back.
     */
    public void sendQueries(List queries, char type, final jmdclient.ConnectionObserver observer) {
        if (queries == null || queries.isEmpty()) {
            return;
        }
        StringBuffer xml = new StringBuffer("<QueryBatch id=\"").append(++queryCount).append("\">");
        for (Object q : queries) {
            // a history query holds its session open until it is cancelled (Diagnostics > HMDS Sessions)
            if (q instanceof solleza.xml.Query) {
                xml.append(((solleza.xml.Query) q).toXml());
                hmdsSessionManager.open(((solleza.xml.Query) q).getId());
            } else if (q instanceof solleza.xml.CancelQuery) {
                xml.append(((solleza.xml.CancelQuery) q).toXml());
                hmdsSessionManager.close(((solleza.xml.CancelQuery) q).getId());
            } else {
                xml.append(String.valueOf(q));
            }
        }
        xml.append("</QueryBatch>");
        FixMessage m = new FixMessage(type);
        m.set(212, xml.length());
        m.set(213, xml.toString());
        boolean sent = send(m);
        if (!sent) {
            // sent again once the connection is back
            unsentQueries.add(m);
        }
        if (resendingQueries.compareAndSet(false, true)) {
            getConnectionMonitor().addListener(new ConnectionMonitor.Listener() {
                public void onDisconnected() {
                }

                public void onReconnected() {
                    for (FixMessage u : unsentQueries) {
                        if (send(u)) {
                            unsentQueries.remove(u);
                        }
                    }
                }
            });
        }
        if (observer != null && queryObservers.add(observer)) {
            // from now on it hears of each loss and return of the connection
            getConnectionMonitor().addListener(new ConnectionMonitor.Listener() {
                public void onDisconnected() {
                    observer.onDisconnected(0);
                }

                public void onReconnected() {
                    observer.onConnected();
                }
            });
        }
        if (observer != null) {
            if (sent) {
                observer.onConnected();
            } else {
                observer.onDisconnected(0);
            }
        }
    }

    private final OrderManager orderManager = new OrderManager(this);
    private final ClientFeatures features = new ClientFeatures(this);
    private final UserProfile profile = new UserProfile(this);
    private final HmdsSessionManager hmdsSessionManager = new HmdsSessionManager();
    private final ServiceManager serviceManager = new ServiceManager();
    private final MarketDataManager marketDataManager = new MarketDataManager();
    private final UserConfig userConfig = new UserConfig(this);
    private final ContextFactory contextFactory = new ContextFactory(contractCache);
    private final RequestQueue requestQueue = new RequestQueue(this);
    /** Requests to the server sent as they are submitted (the same queue). */
    public final RequestQueue requests = requestQueue;
    private final ContractSubscriptions subscriptions = new ContractSubscriptions(this);
    private final TextDispatcher textDispatcher = new TextDispatcher(this);

    /** Definitions (and descriptions) of contracts asked for by id. */
    public ContractSubscriptions getSubscriptions() {
        return subscriptions;
    }

    /** Hands contract descriptions to the listeners registered for their contract. */
    public TextDispatcher getDispatcher() {
        return textDispatcher;
    }
    private final LayoutManager layoutManager = new LayoutManager(this);
    private final ContextManager contextManager = new ContextManager(this);
    private final OrderTypeProvider orderTypeProvider = new OrderTypeProvider();
    private final Permissions permissions = new Permissions(this);
    private final TableRepainter tableRepainter = new TableRepainter();
    private SecDefRequestProcessor secDefProcessor;

    private final jexec.ExecutionLog executionLog = new jexec.ExecutionLog();
    private final ClientController controller = new ClientController(this);

    /** The browser setting and the disconnect hook of the menus. */
    public ClientController getController() {
        return controller;
    }
    private final TickerModel tickerModel = new TickerModel(this);
    private final TickerPanel tickerPanel = new TickerPanel(this);

    /** The ticker lines of the active page. */
    public TickerModel getTickerModel() {
        return tickerModel;
    }

    /** Takes the answers of the ticker lookups onto the page. */
    public TickerPanel getTickerPanel() {
        return tickerPanel;
    }
    private AutoExporter autoExporter;

    /** The trades of the session (the export dialog and the auto-export write them). */
    public jexec.ExecutionLog getExecutionLog() {
        return executionLog;
    }

    /** The execution reports of the session, which the portfolio shows. */
    public jexec.ExecutionLog getExecReports() {
        return executionLog;
    }

    public synchronized AutoExporter getAutoExporter() {
        if (autoExporter == null) {
            autoExporter = new AutoExporter(this);
        }
        return autoExporter;
    }

    public OrderManager getOrderManager() {
        return orderManager;
    }

    private RfqService rfqService;

    /** Requests for quotes of bonds. */
    public synchronized RfqService getRfqService() {
        if (rfqService == null) {
            rfqService = new RfqService(this);
        }
        return rfqService;
    }

    /** The book of the session's orders and tickets. */
    public OrderManager getOrderBook() {
        return orderManager;
    }

    /** Hands each execution report to the listeners of its order key. */
    public OrderManager getExecutionRouter() {
        return orderManager;
    }

    private final feature.welcome.ReadyNotifier lifecycle = new feature.welcome.ReadyNotifier();

    /** Tells its listeners once the session has logged in. */
    public feature.welcome.ReadyNotifier getLifecycle() {
        return lifecycle;
    }

    /** Confirms orders the user approved after a warning. */
    public OrderManager orders() {
        return getOrderManager();
    }

    public OrderManager getProcessor() {
        return orderManager;
    }

    public ClientFeatures getFeatures() {
        return features;
    }

    /** Tracks which features the user uses. */
    public ClientFeatures getUsageTracker() {
        return features;
    }

    private final solleza.indicator.ArIndicatorDescriptor indicatorRegistry = new solleza.indicator.ArIndicatorDescriptor();

    /** The chart indicators registered for the session. */
    public solleza.indicator.ArIndicatorDescriptor getIndicatorRegistry() {
        return indicatorRegistry;
    }

    /** The bar periods charts offer. */
    public solleza.settings.TimePeriod[] getChartPeriods() {
        return solleza.settings.TimePeriod.STANDARD;
    }

    private final UiSupport uiSupport = new UiSupport();

    public UiSupport getUiSupport() {
        return uiSupport;
    }

    private jhmds.ChartWindowLauncher chartLauncher;

    /** Opens charts for contracts. */
    public synchronized jhmds.ChartWindowLauncher getChartLauncher() {
        if (chartLauncher == null) {
            chartLauncher = new chart.settings.ChartWindowManager();
        }
        return chartLauncher;
    }

    private ViewFactory2 chartPlugin;

    /** The chart plug-in: chart windows, chart manager, favourites, saved charts. */
    public synchronized ViewFactory2 getChartPlugin() {
        if (chartPlugin == null) {
            chartPlugin = new com.ib.chart.ChartPluginFactory();
        }
        return chartPlugin;
    }

    private final ClientDesktop desktop = new ClientDesktop();

    public ClientDesktop getDesktop() {
        return desktop;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public HmdsSessionManager getHmdsSessionManager() {
        return hmdsSessionManager;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public MarketDataManager getMarketDataManager() {
        return marketDataManager;
    }

    private final MarketDataService marketDataService = new MarketDataService();
    private int depthSubscriptions;

    public MarketDataService getMarketDataService() {
        return marketDataService;
    }

    public void runLater(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    public boolean canSubscribeDepth() {
        return depthSubscriptions < 3;
    }

    public void onDepthSubscribed(int conid, String exchange) {
        depthSubscriptions++;
    }

    public void onDepthUnsubscribed(int conid, String exchange) {
        depthSubscriptions = Math.max(0, depthSubscriptions - 1);
    }

    public UserConfig config() {
        return userConfig;
    }

    public ContextFactory contextFactory() {
        return contextFactory;
    }

    /** The factory of the contracts picked in tables (contextFactory). */
    public ContextFactory getContractFactory() {
        return contextFactory;
    }

    public RequestQueue requestQueue() {
        return requestQueue;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Saves the column layouts of the pages and windows. */
    public LayoutManager layoutSaver() {
        return layoutManager;
    }

    private trader.tab.PageTracker pageTracker;

    /** Follows the page the user clicks in. */
    public synchronized trader.tab.PageTracker pageTracker() {
        if (pageTracker == null) {
            pageTracker = new trader.tab.PageTracker(getPageList());
        }
        return pageTracker;
    }

    public ContextManager getContextManager() {
        return contextManager;
    }

    public OrderTypeProvider getOrderTypeProvider() {
        return orderTypeProvider;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public TableRepainter getTableRepainter() {
        return tableRepainter;
    }

    /** Whether the order settings can be changed: not while trading is restricted. */
    public ClientSettings getSettingsStore() {
        return clientSettings;
    }

    private final jalrorio.data.ComboCache comboCache = new jalrorio.data.ComboCache();

    /** The combo strategy models kept by combo key (symbol, exchange, currency). */
    public jalrorio.data.ComboCache getComboCache() {
        return comboCache;
    }

    public synchronized SecDefRequestProcessor getSecDefProcessor() {
        if (secDefProcessor == null) {
            secDefProcessor = new SecDefRequestProcessor(this);
        }
        return secDefProcessor;
    }

    /** All contracts the session knows. */
    public ContractCache contractRegistry() {
        return contractCache;
    }

    /** The page in front. */
    public TablePageModel activePage() {
        return getActivePage();
    }

    private final OrderRegistry orderRegistry = new OrderRegistry(orderManager);
    private final SoundPlayer soundPlayer = new SoundPlayer();
    private volatile String exchangeList = "";

    public OrderRegistry getOrderRegistry() {
        return orderRegistry;
    }

    public SoundPlayer getSoundPlayer() {
        return soundPlayer;
    }

    public ClientSettings settings() {
        return clientSettings;
    }

    public ClientSettings.OmsConfig getOmsSettings() {
        return clientSettings.getOmsConfig();
    }

    /** The contract selected in the pages. */
    public ContextManager contexts() {
        return getContextManager();
    }

    public ContextManager selection() {
        return contextManager;
    }

    /** The session itself: its connection state. */
    public TradingClient session() {
        return this;
    }

    public TableRegistry getTableRegistry() {
        return tableRegistry;
    }

    public SessionInfo getUserInfo() {
        return sessionInfo;
    }

    public SessionInfo getUser() {
        return sessionInfo;
    }

    public void fireUpdate() {
        refresh();
    }

    public MainWindow.StatusBar getStatusBar() {
        return mainWindow != null ? mainWindow.getStatusBar() : null;
    }

    // ---- LoginUi: the session's user interface as the session manager sees it (App has the login window's)

    public void setEnabled(boolean enabled) {
        if (mainWindow != null) {
            mainWindow.setEnabled(enabled);
        }
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isShowing() {
        return mainWindow != null && mainWindow.isShowing();
    }

    public Window getWindow() {
        return mainWindow;
    }

    public void reset() {
        setStatus("Market data farms reset");
        refresh();
    }

    /** The login window's context; a client without a login window (the gateway) has none. */
    public jclient.login.LoginContext getLoginModel() {
        return null;
    }

    private final RatioStore ratios = new RatioStore();

    /** The fundamental ratios received for contracts. */
    private final ObserverRegistry rowRegistry = new ObserverRegistry();
    private final RowPanels rowPanels = new RowPanels();
    private final ContainerListeners containerListeners = new ContainerListeners();

    /** The registry the row views observe. */
    public ObserverRegistry getRegistry() {
        return rowRegistry;
    }

    public RowPanels getPanels() {
        return rowPanels;
    }

    /** The change listeners of the row containers. */
    public ContainerListeners getListeners() {
        return containerListeners;
    }

    public RatioStore getRatios() {
        return ratios;
    }

    private MainWindow.StatusBar detachedStatusBar;

    /** The farm status display: the main window's status bar, or one of its own without a main window. */
    public synchronized MainWindow.StatusBar getStatusPanel() {
        MainWindow.StatusBar bar = getStatusBar();
        if (bar != null) {
            return bar;
        }
        if (detachedStatusBar == null) {
            detachedStatusBar = new MainWindow.StatusBar();
        }
        return detachedStatusBar;
    }

    /** Whether each data service of the server is available, as last reported. */
    public class ServiceMonitor {
        private final java.util.Map<String, Boolean> available = new java.util.LinkedHashMap<String, Boolean>();

        public synchronized void update(jconnection.service.Service service, boolean isAvailable) {
            available.put(service.getName(), Boolean.valueOf(isAvailable));
        }

        public synchronized boolean isAvailable(String name) {
            Boolean b = available.get(name);
            return b != null && b.booleanValue();
        }
    }

    private ServiceMonitor serviceMonitor;

    public synchronized ServiceMonitor getServiceMonitor() {
        if (serviceMonitor == null) {
            serviceMonitor = new ServiceMonitor();
        }
        return serviceMonitor;
    }

    /** The exchanges the server lists for contract entry, comma-separated. */
    public String getExchangeList() {
        return exchangeList;
    }

    public void setExchangeList(String list) {
        exchangeList = list == null ? "" : list;
    }

    /** The names of the settings files saved in the user's settings directory. */
    public java.util.Vector getConfigNames() {
        java.util.Vector names = new java.util.Vector();
        String[] files = new File(getSettingsDir()).list();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (String f : files) {
                if (f.endsWith(".xml")) {
                    names.add(f.substring(0, f.length() - 4));
                }
            }
        }
        return names;
    }

    private final SecDefMonitor secDefMonitor = new SecDefMonitor(this);
    private final SubscriptionRegistry subscriptionRegistry = new SubscriptionRegistry();

    /** The orders of the session, with their listeners. */
    public OrderManager getOrderStore() {
        return orderManager;
    }

    public OrderManager getTransmitter() {
        return orderManager;
    }

    public OrderManager getOrderSender() {
        return orderManager;
    }

    /** The FIX session: messages sent to the server. */
    public FixSession messages() {
        return fixSession;
    }

    public ClientFeatures getFeatureRegistry() {
        return getFeatures();
    }

    public ClientFeatures getFeatureSettings() {
        return features;
    }

    public SecDefMonitor getSecDefMonitor() {
        return secDefMonitor;
    }

    public SubscriptionRegistry getSubscriptionRegistry() {
        return subscriptionRegistry;
    }

    private volatile belvalio.WindowGroup activeGroup = belvalio.WindowGroup.GROUP_NONE;

    /** The window group of the window in front; windows of a group follow each other's contract. */
    public belvalio.WindowGroup getActiveGroup() {
        return activeGroup;
    }

    public void setActiveGroup(belvalio.WindowGroup group) {
        activeGroup = group == null ? belvalio.WindowGroup.GROUP_NONE : group;
    }

    public PageList getPageSelector() {
        return pages;
    }

    /** Finds table rows by their location. */
    public TableRegistry locator() {
        return tableRegistry;
    }

    private final PageManager pageManager = new PageManager(this);

    public PageManager getPageManager() {
        return pageManager;
    }

    /** The id of the session's user, the key of the user's configuration nodes. */
    public String getId() {
        return getUserName();
    }

    public boolean isLimitOnly() {
        return clientSettings.isLimitOnly();
    }

    public ClientSettings.CurrencyRules getCurrencyRules() {
        return clientSettings.getCurrencyRules();
    }

    public Permissions getAccessPolicy() {
        return permissions;
    }

    public ClientSettings.Preferences getPreferences() {
        return clientSettings.getPreferences();
    }

    public UserConfig getPaths() {
        return userConfig;
    }

    private MainPanels mainPanels;
    private final ColumnConfig columnConfig = new ColumnConfig();
    private PnlManager pnlManager;
    private SymbolRenderer symbolRenderer;
    private final trader.cm.AccountManager accountManager = new trader.cm.AccountManager();
    private final feature.configure.NavigationHistory navigationHistory = new feature.configure.NavigationHistory();

    /** The error reports of the session, written to a file of the settings folder. */
    public jutils.Diagnostics createDiagnostics() {
        return new jutils.Diagnostics(new java.io.File(getSettingsDir(), "diagnostics.log"));
    }

    public synchronized MainPanels getMainPanels() {
        if (mainPanels == null) {
            mainPanels = new MainPanels(this);
        }
        return mainPanels;
    }

    public ColumnConfig getColumnConfig() {
        return columnConfig;
    }

    public synchronized PnlManager getPnlManager() {
        if (pnlManager == null) {
            pnlManager = new PnlManager(this);
        }
        return pnlManager;
    }

    public WindowManager getWindowManager() {
        return getDesktop().getWindowManager();
    }

    public trader.cm.AccountManager getAccountManager() {
        return accountManager;
    }

    public synchronized SymbolRenderer getSymbolRenderer() {
        if (symbolRenderer == null) {
            symbolRenderer = new SymbolRenderer(this);
        }
        return symbolRenderer;
    }

    private AutoLogoff autoLogoff;
    private final PositionTracker positionTracker = new PositionTracker();

    public synchronized AutoLogoff getAutoLogoff() {
        if (autoLogoff == null) {
            autoLogoff = new AutoLogoff(this);
        }
        return autoLogoff;
    }

    /** Keeps the portfolio's aggregated rows: the display manager. */
    public DisplayManager getAggregationManager() {
        return getDisplayManager();
    }

    public PositionTracker getPositionTracker() {
        return positionTracker;
    }

    private final jbasket.BasketManager basketManager = new jbasket.BasketManager();

    public jbasket.BasketManager getBasketManager() {
        return basketManager;
    }

    private final ClientDefaults defaults = new ClientDefaults();

    public ClientDefaults getDefaults() {
        return defaults;
    }

    /** Whether the session lets the order be routed by the strategy. */
    public RoutingRules getRoutingRules(FixOrder order, String strategy) {
        return new RoutingRules(isRoutingEnabled() && !isRestricted());
    }

    private final OrderSizer orderSizer = new OrderSizer();

    public OrderSizer getOrderSizer() {
        return orderSizer;
    }

    private jalrorio.data.ComboManager comboManager;
    private final ComboKeyRegistry comboKeyRegistry = new ComboKeyRegistry();

    public synchronized jalrorio.data.ComboManager getComboManager() {
        if (comboManager == null) {
            comboManager = new jalrorio.data.ComboManager(this);
        }
        return comboManager;
    }

    public ComboKeyRegistry getComboKeyRegistry() {
        return comboKeyRegistry;
    }

    /** Asks for combo definitions by their keys. */
    public ComboKeyRegistry comboKeyService() {
        return comboKeyRegistry;
    }

    /** Asks for contract definitions. */
    public SecDefRequestProcessor requests() {
        return getSecDefProcessor();
    }

    public ClientFeatures features() {
        return getFeatures();
    }

    public FeatureServices services() {
        return getFeatureServices();
    }

    private final trader.alert.data.AlertChangeRelay alertData = new trader.alert.data.AlertChangeRelay();

    /** The alerts of the session, for listeners of every alert. */
    public trader.alert.data.AlertChangeRelay getAlertData() {
        return alertData;
    }

    /** The trading state of the session: its alerts. */
    public TradingClient getTradeState() {
        return this;
    }

    public trader.alert.data.AlertChangeRelay getAlertChangeRelay() {
        return alertData;
    }

    private final BookRouting bookRouting = new BookRouting();

    /** Which exchanges offer depth books. */
    public BookRouting routing() {
        return bookRouting;
    }

    /** The feature configurations an order may be routed under. */
    public Object getFeatureConfig() {
        return getConfigNames();
    }

    /** The selector groups, for listeners of their switching. */
    public SelectorController getSelectorRegistry() {
        return getSelectorController();
    }

    /** Sends a security definition request; the processor gets the answer. */
    public void sendRequest(jfix.SecDefRequest request, SecDefProcessor processor) {
        getSecDefProcessor().dispatchSecDef(request, processor);
    }

    /** Asks the server for the contracts of the symbol; the listener gets those it defines. */
    public void requestSymbol(SymbolRequester requester, SymbolQuery query, elrelin.TopicChooserListener listener) {
        getSecDefProcessor().requestSecDefDefault(query.getSymbol(), null, requester,
            new SymbolResolver.Answer(listener));
    }

    public FeatureServices getServices() {
        return getFeatureServices();
    }

    /** The settings window's manager. */
    public ConfigurationManager getConfigurator() {
        return getConfigurationManager();
    }

    /** The root of the settings tree. */
    public feature.configure.plugins.custom.ConfigurationPlugin getConfigRoot() {
        return getConfigurationManager().getRoot();
    }

    /** The user's display choices, kept with the settings. */
    public belvalio.UserSettings getUserSettings() {
        return getSettings().getUserSettings();
    }

    /** The configuration pages the user opened. */
    public feature.configure.NavigationHistory getNavigationHistory() {
        return navigationHistory;
    }

    /** The scanner manager of the session. */
    public scanner.ScanManager getScannerManager() {
        App app = App.getInstance();
        return app == null ? null : app.getScanManager();
    }

    /** Lays the main window out again after its pages changed. */
    public void refreshView() {
        if (mainWindow != null) {
            mainWindow.refreshLayout();
        }
    }

    /** The page tables of the session, which know the active one. */
    public TabEnvironment.TableManager getTableManager() {
        return TabEnvironment.getInstance().getTableManager();
    }

    private final scanner.ScannerAccess scannerAccess = new scanner.ScannerAccess();

    /** Whether the session's servers offer the market scanner. */
    public scanner.ScannerAccess getScannerAccess() {
        return scannerAccess;
    }

    private final TableSettings tableSettings = new TableSettings();
    private final scanner.ScannerLinks scannerLinks = new scanner.ScannerLinks();

    public TableSettings getTableSettings() {
        return tableSettings;
    }

    public scanner.ScannerLinks getScannerLinks() {
        return scannerLinks;
    }

    /** The API socket side of the session: switched off while the settings are reloaded. */
    public static class Connector {
        private volatile boolean active = true;

        public void setActive(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }

    private final Connector connector = new Connector();
    private final ApiClient apiClient = new ApiClient();

    public Connector getConnector() {
        return connector;
    }

    /** The API client side: told when the session is connected again. */
    public class ApiClient {
        private final Handler handler = new Handler();

        public Handler getHandler() {
            return handler;
        }

        public class Handler {
            /** The settings are applied again: the connector is switched back on, the status shown. */
            public void onConnected() {
                connector.setActive(true);
                setConnectionStatus(isConnected() ? 1 : 0);
            }
        }
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /** The main window (null before the login finished). */
    public MainWindow getMainPanel() {
        return mainWindow;
    }

    /** The features the server's profile enables for the user (the selector settings). */
    public SelectorController serverProfile() {
        return getSelectorController();
    }

    /** Tells its listeners once the session has logged in. */
    public feature.welcome.ReadyNotifier getStartupNotifier() {
        return lifecycle;
    }

    private final App.ReadyQueue connectionService = new App.ReadyQueue();

    /** Listeners waiting for the server connection to be ready (logged in). */
    public App.ReadyQueue getConnectionService() {
        return connectionService;
    }

    /** The services the server announced (market data, scanner, history farms). */
    public ConnectionHub getServiceRegistry() {
        return connectionHub;
    }

    private final quadator.BondManager bondManager = new quadator.BondManager(this);

    /** Requests the bonds of a symbol from the server. */
    public quadator.BondManager getBondManager() {
        return bondManager;
    }

    private final jmarketrules.MarketRulesMgr marketRulesMgr = new jmarketrules.MarketRulesMgr();

    /** The market rules (price increments) known to the session. */
    public jmarketrules.MarketRulesMgr getMarketRulesMgr() {
        return marketRulesMgr;
    }

    public jmarketrules.MarketRulesMgr getMarketRules() {
        return marketRulesMgr;
    }

    private final DeltaNeutralHandlers deltaNeutralHandlers = new DeltaNeutralHandlers();

    /** The handlers told of validated delta-neutral orders, by the page or panel making them. */
    public DeltaNeutralHandlers getDeltaNeutralHandlers() {
        return deltaNeutralHandlers;
    }

    private final ShortSaleManager shortSaleManager = new ShortSaleManager();

    /** Works out the short part of sell orders. */
    public ShortSaleManager getShortSaleManager() {
        return shortSaleManager;
    }

    /** The known contracts, looked up by symbol. */
    public ContractCache getSymbolIndex() {
        return getContractCache();
    }

    /** Asks for the definition of a known contract at its exchange; the handle takes the answer. */
    public void openSecDef(OrderContext contract, String account, String tag, ProxyHandle handle) {
        if (contract == null) {
            Log.warning(tag + ": no known contract to define");
            return;
        }
        getSecDefProcessor().request(new jfix.ConidExchangePair(contract), account, tag, (SecDefProcessor) handle);
    }

    /** Asks for the definitions of the key; the factory's handle hands them to the window callback. */
    public void openSecDefWindow(TableLocation loc, ComboSecDefKey key, elrelin.SecDefWindowCallback callback,
            jalrorio.data.ComboOrderFactory factory) {
        getSecDefProcessor().requestAsyncSecDef(key, (ResponseProcessor) factory.createLocationProxy(key, loc, callback));
    }

    // ---- the session as the diagnostic hotkeys and simulation actions (pelbetec) reach it

    private final feature.dividends.DividendService dividendService = new feature.dividends.DividendService();
    private final Pages pageHub = new Pages(this);
    private final VolOrderPricer volOrderPricer = new VolOrderPricer();
    private final ClientDialogs dialogs = new ClientDialogs(this);
    private final Region region = new Region();
    private final DelayedData delayedData = new DelayedData();
    private final MessageRouter messageRouter = new MessageRouter(this);
    private final Simulators simulators = new Simulators(this);
    private final DeskRoutes deskRoutes = new DeskRoutes(this);
    private ContractAdjustments contractAdjustments;
    private feature.hedgesvc.HedgeService hedgeService;

    /** The expected dividends of the session's contracts. */
    public feature.dividends.DividendService dividendService() {
        return dividendService;
    }

    /** The dividends an EFP prices in come from the contracts' dividend schedules. */
    public feature.dividends.DividendService efpDividends() {
        return dividendService;
    }

    public MarketDataManager marketDataFeed() {
        return getMarketDataManager();
    }

    /** The destinations orders may be routed to. */
    public feature.destination.DestinationDirectory routeTable() {
        return getDestinationService().getDirectory();
    }

    public Pages pages() {
        return pageHub;
    }

    public VolOrderPricer volOrderPricer() {
        return volOrderPricer;
    }

    /** The alarms of the user's settings. */
    public belvalio.ArAlarms alarms() {
        belvalio.ArAlarms alarms = getSettings() == null || getUISettings() == null ? null : getUISettings().getArAlarms();
        return alarms != null ? alarms : new belvalio.ArAlarms();
    }

    public ClientDialogs dialogs() {
        return dialogs;
    }

    public Region region() {
        return region;
    }

    public DelayedData delayedData() {
        return delayedData;
    }

    public synchronized ContractAdjustments contractAdjustments() {
        if (contractAdjustments == null) {
            contractAdjustments = new ContractAdjustments(this);
        }
        return contractAdjustments;
    }

    public MessageRouter messageRouter() {
        return messageRouter;
    }

    public Simulators simulators() {
        return simulators;
    }

    public DeskRoutes deskTree() {
        return deskRoutes;
    }

    public synchronized feature.hedgesvc.HedgeService hedgeService() {
        if (hedgeService == null) {
            hedgeService = new feature.hedgesvc.HedgeService(this);
        }
        return hedgeService;
    }

    /** The securities lending messages go through the server connection. */
    public ServerConnection slbService() {
        return getConnection();
    }
}
