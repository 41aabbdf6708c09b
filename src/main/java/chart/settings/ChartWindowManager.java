package chart.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartWindowChooser;
import com.ib.chart.gui.ChartWindowView;
import com.ib.chart.settings.gui.MultipleChartsDialog;
import com.ib.chart.settings.gui.AddSubchartDialog;
import com.ib.chart.settings.gui.ChartSettingsDialog;

import feature.selector.Features;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

import jclient.BindingGroup;
import jclient.OrderContext;
import jclient.FlagUtils;
import jclient.HistorySource;
import jclient.TradingClient;

import jhmds.ChartWindowLauncher;

import ji18n.Language;

import belvalio.Settings;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsListOfMarkers;

import jutils.Log;

import trader.common.WindowRegistry;
import trader.common.WindowCallback;
import trader.common.WindowHost;
import trader.common.tag.TagLabels;

/**
 * Provides chart window management functionality: creating/opening chart windows,
 * saving/clearing all markers and annotations, refreshing all charts.
 */
public class ChartWindowManager implements ChartWindowLauncher {

    // maximum number of charts in one window or of windows in one batch
    public static final int MAX_COLUMNS = 16;

    /**
     * Shared instances: these filters and actions hold no fields, so one instance serves every
     * call.
     */
    private static final WindowPredicate VISIBLE_FILTER = new VisibleWindowFilter();

    private static final WindowPredicate ACTIVE_FILTER = new ActiveWindowFilter();

    private static final WindowCallback CLEAR_ACTION = new ClearAction();

    private static final WindowCallback SAVE_ACTION = new SaveAction();

    private static final WindowCallback FLUSH_ACTION = new FlushAction();

    private static final WindowAction REFRESH_ACTION = new RefreshAction();

    // opening up to MAX_COLUMNS charts in one window
    private static final WindowBatcher ROW_BATCHER = new ChartBatcher(MAX_COLUMNS, 1);

    // opening one chart per window, up to MAX_COLUMNS windows
    private static final WindowBatcher COLUMN_BATCHER = new ChartBatcher(1, MAX_COLUMNS);

    /**
     * Creates the window, then prepares it before showing it in its stored display state. If no
     * host is available, createWindow has already shown a message, so only a log entry is added
     * here.
     */
    public void showWindow(ChartWindowSetting windowSettings) {
        ChartWindow window = createWindow(windowSettings);

        if (window != null) {
            window.prepare();
            window.display(window.getDisplayState());
        } else {
            Log.error("failed to create chart window");
        }
    }

    /**
     * Creates (but does not open) new chart window.
     *
     * @param windowSettings settings to use for new window
     *
     * @return created chart window
     */
    public static ChartWindow createWindow(ChartWindowSetting windowSettings) {
        // get the host for the new window
        WindowHost host = getWindowRegistry().getHost();

        // Stays null when the registry has no host; callers must check for null.
        ChartWindow window = null;

        if (host != null) {
            window = new ChartWindow(windowSettings, getApplication(), host);
        } else {
            Log.showMessage(TradingClient.getInstance().getMainFrame(), TagLabels.NO_CHART_HOST.getText());
        }

        return window;
    }

    /**
     * Gets all chart windows.
     *
     * @return all chart windows
     */
    public static Set getAllWindows() {
        // A LinkedHashSet keeps the windows in the order the registry visits them and drops
        // duplicates.
        Set result = new LinkedHashSet();

        ChartWindowManager.runOnWindows(new AllWindowsCollector(result));

        return result;
    }

    /**
     * Gets all visible chart windows which are ready.
     *
     * @return all visible and ready chart windows
     */
    public static Set getVisibleWindows() {
        // Uses the active filter, so the window must be both visible and ready. getVisibleWindow
        // below checks visibility only.
        return findWindows(ACTIVE_FILTER);
    }

    /**
     * Returns chart window with the specified id.
     *
     * @param windowId id of window to find
     *
     * @return window with the specified id or <code>null</code> is no such window found
     */
    public static ChartWindow getWindowById(int windowId) {
        // Returns the first window whose hasId accepts the id, or null.
        return findWindow(new WindowIdFilter(windowId));
    }

    /**
     * Returns first visible chart window.
     *
     * @return visible chart window or <code>null</code> is no such window found
     */
    public static ChartWindow getVisibleWindow() {
        return findWindow(VISIBLE_FILTER);
    }

    /**
     * Applies the same settings to all currently open chart windows.
     *
     * @param settings chart settings to apply
     */
    public static void applySettingsToAll(TwsChartSettings settings) {
        // The same settings object is handed to every chart window.
        ChartWindowManager.runOnWindows(new WindowSettingsApplier(settings));
    }

    /**
     * Passes the name to every chart window except the specified one.
     *
     * @param chartToName ChartWindow which is skipped
     * @param windowName  name to pass
     */
    public static void setWindowName(ChartWindow chartToName, String windowName) {
        // Calls releaseName with the name on every chart window except chartToName. Windows are
        // compared by identity.
        ChartWindowManager.runOnWindows(new WindowNameSetter(chartToName, windowName));
    }

    /**
     * Triggers all open charts to refresh.
     */
    public static void refreshAll() {
        ChartWindowManager.runOnWindows(REFRESH_ACTION);
    }

    /**
     * Checks is the specified chart settings name is free for use.
     *
     * @param chart    source chart which settings will be used with this name
     * @param settName name to check
     *
     * @return <code>true</code> if settings with this name can be saved
     */
    public static boolean isSettingsNameFree(ChartWindowView chart, String settName) {
        // The name is free when no window holds another open chart whose settings carry this name.
        // The chart being named and closed charts are ignored.
        return getWindowRegistry().find(new NamedChartFilter(chart, settName)) == null;
    }

    /**
     * Checks of the specified chart window is being managed.
     * Only searched while the registry is in state 1.
     *
     * @param window chart to find
     *
     * @return <code>true</code> if window is found
     */
    public static boolean containsWindow(ChartWindow window) {
        WindowRegistry registry = getWindowRegistry();

        // In any registry state other than 1, this returns false even for a registered window.
        if (registry.getState() != 1) {
            return false;
        }

        return registry.find(new SpecificWindowFilter(window)) != null;
    }

    /**
     * Saves markers and annotations in all opened windows and
     * sets all shared markers and annotations to saved state.
     */
    public static void saveAll() {
        // save markers and annotations of all open windows
        getWindowRegistry().applyToAll(SAVE_ACTION);

        // set shared annotations and markers to saved state
        getSettings().getSharedAnnotations().markSaved();
        // Windows save their own markers first; only then are the shared collections marked saved.
        getSettings().getSharedMarkers().markSaved();
    }

    /**
     * Deletes all shared markers and annotations and 
     * clears all markers and annotations in all opened windows.
     */
    public static void clearAll() {
        // clear markers and annotations of all open windows
        getWindowRegistry().applyToAll(CLEAR_ACTION);

        // delete all shared annotations and markers
        getSettings().getSharedAnnotations().clear();
        // Windows clear their own markers first; then the shared annotation and marker collections
        // are emptied.
        getSettings().getSharedMarkers().clear();
    }

    /**
     * Flushes markers and annotations in all opened windows.
     */
    public static void flushAll() {
        getWindowRegistry().applyToAll(FLUSH_ACTION);
    }

    /**
     * Checks if are any duplicate settings names in all chart windows.
     *
     * @return <code>true</code> if there are chart settings with duplicate names
     */
    public static boolean hasDuplicateNames() {
        // A fresh set on each call, so names seen in an earlier check never count here. The set is
        // shared across windows, so a name repeated in two windows is found.
        Set names = new HashSet();

        return getWindowRegistry().find(new DuplicateNameFinder(names)) != null;
    }

    /**
     * Checks if any of the shared marker lists has at least one valid marker.
     *
     * @return <code>true</code> if there are any markers
     */
    public static boolean hasAnyMarker() {
        // Only markers reporting isValid count. Empty lists, or lists holding only invalid
        // markers, give false.
        for (TwsListOfMarkers markers : getSettings().getSharedMarkers().values()) {
            for (TwsAxisMarker marker : markers) {
                if (marker.isValid()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Finds chart window satisfying the predicate.
     *
     * @param predicate function which selects charts
     *
     * @return first found chart window or <code>null</code>
     */
    private static ChartWindow findWindow(WindowPredicate predicate) {
        // The registry returns the first slot the predicate accepts, or null. Only ChartWindow
        // items can match.
        return (ChartWindow) getWindowRegistry().find(predicate);
    }

    /**
     * Finds all chart windows satisfying the predicate.
     *
     * @param predicate function which selects charts
     *
     * @return set of all found chart windows
     */
    private static Set findWindows(WindowPredicate predicate) {
        Set result = new LinkedHashSet();

        getWindowRegistry().applyToAll(new WindowCollector(predicate, result));

        return result;
    }

    /**
     * Finds chart window whose chart uses the specified graph settings.
     * 
     * @param graphSettings graph settings to look for
     * @return found chart window or null
     */
    public static ChartWindow findGraphWindow(TwsGraphSettings graphSettings) {
        return (ChartWindow) getWindowRegistry().find(new GraphSettingsFilter(graphSettings));
    }

    /**
     * Runs the specified operation on all chart windows.
     *
     * @param action worker doing action on windows
     */
    public static void runOnWindows(WindowAction action) {
        getWindowRegistry().applyToAll(action);
    }

    /**
     * Shows add subchart dialog for the specified contracts if there is more than one.
     *
     * @param parent ancestor frame of the dialog
     * @param contexts  connections to use
     */
    public static void showAddSubchartDialog(JFrame parent, OrderContext[] contexts) {
        // With zero or one context nothing is shown; combining only makes sense for two or more.
        int size = contexts.length;

        if (size > 1) {
            // open dialog to ask for decision how to combine selected connections
            (new AddSubchartDialog(parent, contexts)).display();
        }
    }

    /**
     * Shows chart dialog which allows user to select chart window to add new charts to.
     *
     * @param parent ancestor frame of the dialog
     * @param contexts  connections to use
     */
    public static void showChartSelectionDialog(JFrame parent, OrderContext[] contexts) {
        // Stays null when no window is both visible and ready; the charts then go to new windows.
        ChartWindow selected = null;

        // get all opened windows
        Set<ChartWindow> windows = getVisibleWindows();

        // several opened windows?
        if (windows.size() > 1) {
            // show window selection dialog
            selected = ChartWindowChooser.choose(parent, windows);
        } // exactly one window opened?
        else if (windows.size() == 1) {
            // select this one window
            selected = windows.iterator().next();
        }

        // An existing chosen window owns the following dialogs; otherwise the caller's frame does.
        JFrame newParent = selected != null ? selected : parent;

        // Flags of 0 and no binding group: this path never skips the dialog through flags and
        // never binds.
        addChartsToWindow(newParent, 0, null, selected, contexts);
    }

    /**
     * Creates (and opens if needed) one or many charts for the specified set of 
     * connections. The set of connections can contain just one member or many 
     * members. The process  of chart(s) creation depends on:
     * 
     * <ul>
     *  <li>how many connections are in the set (one ot many)</li>
     *  <li>caller's decision to open or not chart setting dialog for every created chart</li>
     *  <li>caller's decision to use or not use and apply default chart settings</li>
     * </ul>
     *
     * @param owner       the parent Frame for the opened dialogues
     * @param flags       various flags tell what to do and how
     * @param contexts        stock connections to create in charts
     */
    public static void addCharts(JFrame owner, int flags, OrderContext[] contexts) {
        // No target window, so charts always go to new windows.
        addChartsToWindow(owner, flags, null, null, contexts);
    }

    /**
     * Creates (and opens if needed) one or many charts for the specified set of 
     * connections. The set of connections can contain just one member or many members.
     * The process of chart(s) creation depends on:
     * 
     * <ul>
     *  <li>how many connections are in the set (one ot many)</li>
     *  <li>caller's decision to open or not chart setting dialog for every created chart</li>
     *  <li>caller's decision to use or not use and apply default chart settings</li>
     * </ul>
     *
     * @param frame        the parent Frame for the opened dialogues
     * @param flags        various flags tell what to do and how
     * @param group        binding group in which set to initially put created charts
     * @param targetWindow chart window where to add new charts or <code>null</code>
     *                     if new charts must be created in new chart windows     
     * @param contexts         stock connections to create in charts
     */
    public static void addChartsToWindow(JFrame frame, int flags, BindingGroup group, ChartWindow targetWindow, OrderContext[] contexts) {
        // Usage is tracked on every call, including the empty-context path.
        TradingClient app = getApplication();

        // report charts usage
        app.getUsageTracker().track(Features.CHARTS);

        // no connections: open settings dialog with default chart settings
        if (contexts == null || contexts.length == 0) {
            // Without contexts, a dialog opens for default settings with createNew false. When a
            // target window is given, that window owns it.
            TwsChartSettings defaultSettings = ChartSettingsFactory.createDefault();
            if (targetWindow != null) {
                showChartDialogNoFrame(defaultSettings, false, targetWindow);
            } else {
                showChartDialog(frame, defaultSettings, false, targetWindow);
            }
            return;
        }

        // Flag 8 picks the column batcher and takes precedence over targetWindow.
        boolean behaviorToColumn = FlagUtils.isSet(flags, 8);

        int capacity;
        WindowBatcher batcher;

        if (behaviorToColumn) {
            // when expecting behavior to column, use column batcher
            batcher = COLUMN_BATCHER;
            capacity = batcher.getCapacity();
            // Capacity is never more than the number of contexts. Example: 3 contexts with the
            // column batcher gives min(16, 3) = 3.
            capacity = Math.min(capacity, contexts.length);
        } else // needs to add new charts to specified window
        if (targetWindow != null) {
            // Adds into the given window; its capacity is whatever room that window reports.
            batcher = new ExistingWindowBatcher(targetWindow);
            capacity = batcher.getCapacity();

            // A full target window stops here with a message and creates nothing.
            if (capacity < 1) {
                Log.showMessage(frame, Language.get("Cannot_add_more_subcharts"));
                return;
            } else {
                capacity = Math.min(batcher.getCapacity(), contexts.length);
            }
        } // in all other cases, create new windows filling whole rows  
        else {
            // Default: new windows of up to 16 charts each. Example: 20 contexts give min(16, 20)
            // = 16, so the last 4 contexts are not used.
            batcher = ROW_BATCHER;
            capacity = Math.min(batcher.getCapacity(), contexts.length);
        }

        // get current chart settings
        Settings settings = app.getSettings();
        ChartWindowConfig configuration = settings.getChartSection().getWindowConfig();

        // create all charts at once without settings dialogs?
        boolean showAllChartsDialog = FlagUtils.isSet(flags, 1);
        // All dialogs are skipped when flag 1 is set, or when there is exactly one context and the
        // configuration asks to skip the settings dialog.
        if ((showAllChartsDialog || contexts.length == 1 && configuration.isSkipSettingsDialog())) {
            showAllChartsDialog |= true;
        }

        if (showAllChartsDialog) {
            // create chart settings for all connections and pass them to the batcher
            List chartSettings = buildSettingsList(configuration, capacity, flags, contexts);
            applyBinding(chartSettings, group);
            batcher.createWindowsFromSettings(chartSettings);
            return;
        }

        // create just 1 chart?
        if (capacity == 1) {
            // A single chart always gets one settings dialog with createNew true.
            TwsChartSettings chartSettings = ChartSettingsFactory.create(contexts[0], configuration, flags);
            if (targetWindow == null) {
                showChartDialog(frame, chartSettings, true, targetWindow);
            } else {
                // if adding to specific window, the window is the dialog owner
                showChartDialogNoFrame(chartSettings, true, targetWindow);
            }
            return;
        }

        if (behaviorToColumn) {
            // column behavior - opening one chart at a time every time asking for new settings
            for (int i = 0; i < capacity; i++) {
                TwsChartSettings chartSettings = ChartSettingsFactory.create(contexts[i], configuration, flags);
                showChartDialog(frame, chartSettings, true, targetWindow);
            }
        } else {
            // no known behavior (yet) - open dialog asking whether to use column or row behavior 
            (new MultipleChartsDialog(frame, capacity, batcher, contexts)).display();
        }
    }

    private static void applyBinding(List chartSettings, BindingGroup group) {
        for (TwsChartSettings settings : (List<TwsChartSettings>) chartSettings) {
            settings.setBindingGroup(group);
        }
    }

    /**
     * Precondition: capacity is at most contexts.length. Settings are built in context order.
     */
    private static List buildSettingsList(ChartWindowConfig configuration, int capacity, int flags, OrderContext[] contexts) {
        List chartSettings = new LinkedList();

        // create settings for every needed chart
        for (int i = 0; i < capacity; i++) {
            TwsChartSettings settings = ChartSettingsFactory.create(contexts[i], configuration, flags);
            chartSettings.add(settings);
        }

        return chartSettings;
    }

    /**
     * Unlike showWindow, this skips prepare(), logs nothing on failure, and returns the window, or
     * null when there is no host.
     */
    public static ChartWindow openWindow(ChartWindowSetting windowSettings) {
        ChartWindow window = createWindow(windowSettings);

        if (window != null) {
            window.display(window.getDisplayState());
        }

        return window;
    }

    /**
     * Opens single chart settings dialog for the specified chart given its settings.
     *
     * @param owner   the parent Frame for a dialog
     * @param chartSettings chart settings to start the dialog with
     * @param createNew whether the dialog creates a new chart
     * @param targetWindow  chart window where to add new chart or null 
     */
    private static void showChartDialog(JFrame owner, TwsChartSettings chartSettings,
            boolean createNew, ChartWindow targetWindow) {
        // open the dialog
        ChartSettingsDialog dialog = new ChartSettingsDialog(owner, getApplication(), createNew, 
                chartSettings, false, targetWindow, 
                chartSettings.getGraphSettings().getKey(), false);

        // The dialog is owned by the frame. The last argument is false, unlike the variant owned
        // by a window.
        dialog.display();
    }

    /**
     * Opens single chart settings dialog owned by the specified chart window.
     *
     * @param chartSettings chart settings to start the dialog with
     * @param isNewChart    whether the dialog creates a new chart
     * @param parent        chart window owning the dialog and receiving the chart
     */
    private static void showChartDialogNoFrame(TwsChartSettings chartSettings,
            final boolean isNewChart, ChartWindow parent) {

        // open the dialog
        ChartSettingsDialog dialog = new ChartSettingsDialog(
                parent,
                getApplication(),
                isNewChart,
                chartSettings,
                false,
                parent,
                chartSettings.getGraphSettings().getKey(), 
                true);

        // The chart window is both the dialog owner and the target that receives the chart.
        dialog.display();
    }

    /**
     * Opens a chart for the contract: into a new window, through the settings dialog.
     */
    public void launch(OrderContext context) {
        addCharts(TradingClient.getInstance().getMainFrame(), 0, new OrderContext[] { context });
    }

    /**
     * Opens history-only charts of the last days for the contracts, without dialogs.
     *
     * @param frame    owner of messages
     * @param days     days of history to show
     * @param source   source of the history, or null for the client's own
     * @param group    binding group of the new charts, or null
     * @param contexts contracts to chart
     */
    public static void showHistory(JFrame frame, int days, HistorySource source, BindingGroup group, OrderContext[] contexts) {
        if (contexts == null || contexts.length == 0) {
            return;
        }
        ChartWindowConfig configuration = getSettings().getChartSection().getWindowConfig();
        int capacity = Math.min(ROW_BATCHER.getCapacity(), contexts.length);
        List chartSettings = buildSettingsList(configuration, capacity, ChartSettingsFactory.HISTORY_ONLY, contexts);
        for (TwsChartSettings settings : (List<TwsChartSettings>) chartSettings) {
            settings.setTimePeriod(days > 1 ? solleza.settings.TimePeriod.ONE_HOUR : solleza.settings.TimePeriod.FIVE_MINUTES);
        }
        applyBinding(chartSettings, group);
        ROW_BATCHER.createWindowsFromSettings(chartSettings);
    }

    /**
     * Opens real-time charts for the contracts at once, without dialogs.
     */
    public static void showCharts(JFrame frame, OrderContext[] contexts) {
        addCharts(frame, 1, contexts);
    }

    /**
     * Lets the user pick the window the charts of the contracts go to.
     */
    public static void chooseChart(JFrame frame, OrderContext[] contexts) {
        showChartSelectionDialog(frame, contexts);
    }

    /**
     * Adds a new chart window to the registry of chart windows, so the manager finds it.
     */
    public static void register(ChartWindow window) {
        getWindowRegistry().register(window);
    }

    /**
     * Takes a closed chart window out of the registry.
     */
    public static void unregister(ChartWindow window) {
        getWindowRegistry().unregister(window);
    }

    /**
     * Gets current settings object.
     *
     * @return current settings object
     */
    private static Settings getSettings() {
        return getApplication().getSettings();
    }

    /**
     * Returns registry keeping track of all opened chart windows.
     *
     * @return registry keeping track of all opened chart windows
     */
    private static WindowRegistry getWindowRegistry() {
        // Every lookup goes through the current application instance, so nothing is cached here.
        return getApplication().getDesktop().getWindowManager().getChartRegistry();
    }

    /**
     * Returns application.
     *
     * @return application object
     */
    private static TradingClient getApplication() {
        return TradingClient.getInstance();
    }

    /**
     * Returns application.
     *
     * @return application object
     */
    static TradingClient getAppHost() {
        // Package-visible access to the application for classes in this package.
        return getApplication();
    }
}
