package jclient;

import jalrotor.marketvalue.MarketValueLayout;
import jtable.row.JtsTableLayout;

/**
 * The session's configuration as the pages read it: how orders are transmitted, the user's
 * table preferences, the display and the versions of the client and the server.
 */
public class ClientSettings {
    private final TradingClient client;
    private final Preferences preferences = new Preferences();
    private final VersionInfo versionInfo = new VersionInfo();
    private final DisplayConfig displayConfig = new DisplayConfig();
    private final OmsConfig omsConfig = new OmsConfig();
    private volatile boolean queued;
    private volatile boolean limitOnly;

    public ClientSettings(TradingClient client) {
        this.client = client;
    }

    private final java.util.Map<String, java.util.List<String>> values = new java.util.concurrent.ConcurrentHashMap<String, java.util.List<String>>();

    /** Adds a value under the key (such as the strategy of an order kind). */
    public void put(String key, String value) {
        java.util.List<String> list = values.computeIfAbsent(key, k -> new java.util.concurrent.CopyOnWriteArrayList<String>());
        list.add(value);
    }

    /** The values stored under the key, joined by the separator; null when none is stored. */
    public String get(String separator, String key) {
        java.util.List<String> list = values.get(key);
        return list == null || list.isEmpty() ? null : String.join(separator, list);
    }

    /** True when a transmitted order is queued for confirmation instead of sent at once. */
    private final DisplayTypes displayTypes = new DisplayTypes();

    /** The display-type menus of the tables. */
    public DisplayTypes displayTypes() {
        return displayTypes;
    }

    /** Each table's display-type selector, with the text keys of its menu items, by table name. */
    public static class DisplayTypes {
        private final java.util.Map<String, feature.selector.DisplaySelector> selectors = new java.util.HashMap<String, feature.selector.DisplaySelector>();
        private final java.util.Map<String, java.util.List<String>> keys = new java.util.HashMap<String, java.util.List<String>>();

        public synchronized void register(String name, feature.selector.DisplaySelector selector, java.util.List<String> itemKeys) {
            selectors.put(name, selector);
            keys.put(name, itemKeys);
        }
    }

    public boolean isQueued() {
        return queued;
    }

    public void setQueued(boolean queued) {
        this.queued = queued;
        client.settingsChanged();
    }

    /** True while market data are recorded for a later replay (histogram debugging). */
    public boolean isRecordMode() {
        return recordMode;
    }

    public void setRecordMode(boolean recordMode) {
        this.recordMode = recordMode;
    }

    private volatile boolean recordMode;

    public boolean isLimitOnly() {
        return limitOnly;
    }

    public void setLimitOnly(boolean limitOnly) {
        this.limitOnly = limitOnly;
    }

    /** True for an internal user, as jts.ini's [Communication] Internal says. */
    public boolean isInternal() {
        jclient.login.LoginSettings ls = jutils.GlobalFlags.getLoginSettings();
        return ls != null && ls.isInternal();
    }

    public boolean isEnabled(feature.selector.Feature feature) {
        return client.getFeatures().isEnabled(feature);
    }

    /** Delayed market data is offered while the session has no market data farm connected. */
    public boolean isDelayedDataEnabled() {
        return !client.getMarketDataStatus().isAvailable();
    }

    public CurrencyRules getCurrencyRules() {
        return currencyRules;
    }

    private final CurrencyRules currencyRules = new CurrencyRules();

    /** Currencies the user may not trade in, as the server restricted them. */
    public static class CurrencyRules {
        private final java.util.Set<String> restricted = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

        public Rule forCurrency(final String currency) {
            return new Rule() {
                public boolean isRestricted() {
                    return currency != null && restricted.contains(currency);
                }
            };
        }

        public void setRestricted(String currency, boolean isRestricted) {
            if (isRestricted) {
                restricted.add(currency);
            } else {
                restricted.remove(currency);
            }
        }

        public interface Rule {
            boolean isRestricted();
        }
    }

    /** A settings upload the server refused: kept on the App's session settings. */
    public void setUploadRejected(boolean rejected) {
        if (client instanceof App) {
            ((App) client).getSessionConfig().setUploadRejected(rejected);
        }
    }

    /** Order settings can be changed unless trading is restricted. */
    public boolean isOrderEnabled() {
        return !client.isRestricted();
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /** The main window, which shows the display flag. */
    public MainWindow getDisplay() {
        return client.getMainWindow();
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public DisplayConfig getDisplayConfig() {
        return displayConfig;
    }

    public OmsConfig getOmsConfig() {
        return omsConfig;
    }

    /** The user's table preferences. */
    public class Preferences {
        private boolean instantBasketRemoval;
        private JtsTableLayout tableLayout;
        private final java.util.Map<String, Object> allocationSettings = new java.util.HashMap<String, Object>();

        /** The advisor's allocation choices kept between orders (such as "remember"). */
        public java.util.Map<String, Object> getAllocationSettings() {
            return allocationSettings;
        }

        public boolean isInstantBasketRemoval() {
            return instantBasketRemoval;
        }

        public void setInstantBasketRemoval(boolean instantBasketRemoval) {
            this.instantBasketRemoval = instantBasketRemoval;
            client.settingsChanged();
        }

        /** Shares to borrow are located at once when the locate service is on. */
        public boolean isAutoLocate() {
            return client.isLocateEnabled();
        }

        public synchronized JtsTableLayout getTableLayout() {
            if (tableLayout == null) {
                tableLayout = new JtsTableLayout();
            }
            return tableLayout;
        }

        public MarketValueLayout getMarketValueLayout() {
            return client.getUISettings().getMarketValueLayout();
        }
    }

    /** The build of the server the session is logged in to (0 before the logon reply). */
    public static class VersionInfo {
        private volatile int build;

        public int getBuild() {
            return build;
        }

        public void setBuild(int build) {
            this.build = build;
        }
    }

    public static class DisplayConfig {
        private volatile boolean coloredOptions = true;

        public boolean isColoredOptionsEnabled() {
            return coloredOptions;
        }

        public void setColoredOptionsEnabled(boolean coloredOptions) {
            this.coloredOptions = coloredOptions;
        }
    }

    public static class OmsConfig {
        private volatile boolean queryOnStart;
        private volatile int confirmMode;

        /** How orders routed to the desk are confirmed (0: as the destination says). */
        public int getConfirmMode() {
            return confirmMode;
        }

        public void setConfirmMode(int mode) {
            confirmMode = mode;
        }

        public boolean isQueryOnStart() {
            return queryOnStart;
        }

        public void setQueryOnStart(boolean queryOnStart) {
            this.queryOnStart = queryOnStart;
        }
    }
}
