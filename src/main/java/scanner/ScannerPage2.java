/*
 * Runs a market scanner as an abstract Swing tab page. It builds the page's table and layout from
 * the ScannerContent it is opened with and wraps the table, under a status bar, in a split pane.
 * It drives the scan through load, refresh, reset, suspend and destroy. The settings model
 * (params) holds the live current content, while requestedContent is a clone taken from it after
 * each load or apply, and comparing the two decides whether parameters changed. The layout follows
 * the content's scan kind (market statistics, C-screen, PM, RFQ, CTT or default), and RFQ and CTT
 * scans send their view, rows, filters and refreshes through helpers built on first use.
 * Subclasses supply the lifecycle hooks and the running state.
 */
package scanner;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import feature.configure.data_holders.layout.LayoutDefaults;

import jclient.QuoteLayout;
import jclient.TablePageModel;
import jclient.page.PageListener;

import jcolumn.ColumnPresets;
import jcolumn.Layout;

import pelbetec.HotkeyMgr;

import ji18n.Language;

import belvalio.ScannerContent;

import veldaren.SplitComponent;

import jutils.Log;

import scanner.filter.FilterList;
import scanner.portfolio.PortfolioView;
import scanner.quote.QuoteScanHelper;

import trader.common.ComponentFactory;
import trader.common.TabHost;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagLabels;
import trader.order.OrderOrigin;
import trader.tab.TabComponent;
import trader.tab.TabContext;
import trader.tab.TabPage;
import trader.tab.PagePanel;

public abstract class ScannerPage2 extends TabPage implements ScannerPage, ScannerContentSource, PageListener {

    /**
     * Title that getTitle returns for every page; it is read once, when the class loads.
     */
    private static String tagKey = TagLabels.SCANNER_TAB.getText();
    /**
     * A location filter equal to this text makes loadSubscriptions add every category of every
     * region it walks, not just those of one named region.
     */
    private static String ALL_FILTER = "ALL";

    /**
     * A ScannerOrderBlocker built in the constructor, with MARKET_SCANNER as the order origin.
     */
    private final HotkeyHandler hotkeys;
    /**
     * Settings model built on a clone of the constructor's content; its current content is the
     * live content that getRequestedContent returns.
     */
    private final ScannerPageModel params;
    /**
     * Refreshed by updateRefreshEnabled for portfolio scans and closed by setVisibleState when the
     * settings hold a portfolio.
     */
    private final PortfolioView portfolioView = new PortfolioView(this);
    /**
     * Status bar to the north and the scrolled scanner table in the centre; it becomes the split
     * pane's bottom component.
     */
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    private final PagePanel tabPanel;
    /**
     * Queued on the Swing thread by onConnectionState, and only when the scan parameters have
     * data.
     */
    private final Runnable postLoadTask = new ParametersLoadedTask(this);
    private final ToolbarHelper toolbarHelper = new ToolbarHelper(this);
    /**
     * Made by the toolbar helper, widened in the constructor to at least the Stop button's width,
     * and disabled until a refresh check enables it.
     */
    private final JButton refreshButton;

    /**
     * Snapshot of the content: it starts as an empty ScannerContent, snapshotContent replaces it
     * with a clone of the live content, and resetContent clears it in place.
     */
    private ScannerContent requestedContent;

    // set while the main frame shows the wait state
    private boolean layoutApplied = false;
    /**
     * Bumped by each getKey call and appended to the session key by getName, so each key is
     * different.
     */
    private int refreshCount;
    /**
     * "SCANNER:" followed by the scanner manager's session id, fixed at construction.
     */
    private String sessionKey;
    private boolean reloading;
    private boolean loaded;
    /**
     * When false, postProcessResponse discards the settings and disables Refresh instead of
     * applying the requested content again.
     */
    protected boolean keepAlive;
    /**
     * Divider size zero, no one-touch arrows, an empty top panel and resize weight 0, so any extra
     * height goes to the table below.
     */
    private final SplitComponent splitPane;

    @Override
    public HotkeyHandler getHotkeySet() {
        return this.hotkeys;
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return context.getHotkeyMgr();
    }

    /**
     * The status bar's only child; showStatus changes it through a LabelUpdater run on the UI
     * thread.
     */
    private final JLabel statusLabel = new JLabel();
    private final JPanel statusBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    /**
     * Localized once per page when the page is built.
     */
    private String loadingText = Language.get("Loading");

    /**
     * Returns the getKey counter, not a connection state: it is the number of keys handed out so
     * far.
     */
    public int getStatus() {
        return refreshCount;
    }

    public String getLoadingText() {
        return loadingText;
    }

    private JPopupMenu popupMenu;
    private boolean destroyed;
    private JToolBar toolBar;
    private QuoteScanHelper quoteHelper;
    private feature.ctt.CTTQuoteScanner cttHelper;

    public ScannerTable getScannerTable() {
        // Casts the table field that initTable sets through createScannerTable.
        return (ScannerTable) table;
    }

    public ScannerTable2 getContentTable() {
        // Casts the page model that initTable builds through createTable.
        return (ScannerTable2) getModel();
    }

    public ScanParameterResponse getScanParameters() {
        // Read through the settings model; it can be null, which applyContent and
        // onConnectionState check for.
        return getSettings().getScanParameters();
    }

    public ScannerContent getScannerContent() {
        // Returns the snapshot, while getRequestedContent returns the settings' live content; the
        // two are different objects after snapshotContent.
        return requestedContent;
    }

    /** The column layout of the page's table. */
    public Layout getLayout() {
        return getColumnLayout();
    }

    public Layout getColumnLayout() {
        // Reads the table's live column layout, so it reflects the latest switchLayout.
        return table.columnLayout();
    }

    public PortfolioView getPortfolioView() {
        return portfolioView;
    }

    public boolean isReloading() {
        return reloading;
    }

    public JSplitPane getSplitPane() {
        return splitPane;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public PagePanel getTabPanel() {
        return tabPanel;
    }

    /** The page as its window shows it: the summary panel over the status bar and table. */
    public trader.tab.TabView getTabView() {
        // Builds a new wrapper on each call, always around the same tabPanel.
        return new trader.tab.TabView() {
            public javax.swing.JComponent getComponent() {
                return tabPanel;
            }
        };
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public JButton getRefreshButton() {
        return refreshButton;
    }

    public ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    @Override
    public JToolBar getToolBar() {
        return toolBar;
    }

    public ScannerContent getRequestedContent() {
        // Live content of the settings model, not the requestedContent snapshot field.
        return getSettings().getCurrentContent();
    }

    public ScannerPageModel getSettings() {
        return params;
    }

    public ScannerPageModel getScannerPageModel() {
        return params;
    }

    public abstract void onLoad();

    public Window getWindow() {
        return getFrame();
    }

    /** True while the scanner is not offered to the session, so the page shows its welcome instead. */
    public boolean isWelcomeDisplayed() {
        return !this.context.getScannerAccess().isAvailable();
    }

    /** The wait state the page shows while its statistics rows load. */
    LoadProgress getProgressModel() {
        // Builds a new progress model on each call.
        return new LoadProgress(this);
    }

    /** A suspended scan is left as it is by refreshes and reloads. */
    public boolean isSuspended() {
        return this.getRequestedContent().isSuspended();
    }

    /** The page as a scanner view, or null when it is not one. */
    public ScannerView getScannerView() {
        return this instanceof ScannerView ? (ScannerView) this : null;
    }

    public void setReloading(boolean y) {
        reloading = y;
    }

    public void setLoaded(boolean z) {
        loaded = z;
    }

    public void setToolBar(JToolBar bar) {
        toolBar = bar;
    }

    public abstract void onDestroy();

    public abstract boolean isRunning();

    public abstract void setRefreshing(final boolean refreshing);

    public abstract void onRefreshed();

    public abstract Component getComponent();

    public abstract QuoteLayout getQuoteLayout();

    public abstract void onStart();

    public abstract void onStop();

    protected abstract void onResume();

    protected abstract void onPause();

    /**
     * Order matters: the refresh button is made first so its width can be compared below, and the
     * settings model exists before initTable, which reads its current content for the title.
     */
    public ScannerPage2(ScannerContent content, TabHost host, boolean keepAlive) {
        super(content, host);
        this.refreshButton = toolbarHelper.createRefreshButton();
        this.requestedContent = new ScannerContent();
        this.refreshCount = 0;
        this.reloading = false;
        this.loaded = false;
        this.keepAlive = keepAlive;
        // Fixed for the page's life; getLabel, getName and getKey all build on it.
        this.sessionKey = "SCANNER:" + this.context.getScannerManager().getSessionId();
        this.hotkeys = new ScannerOrderBlocker(this, this.context, OrderOrigin.MARKET_SCANNER, this);
        // The settings get their own clone, so later edits to the live content do not reach the
        // object passed in.
        this.params = new ScannerPageModel((ScannerContent) content.clone(), this);
        Layout layout = content.getLayout();
        if (layout == null) {
            // A content with no saved layout falls back to the default scanner layout.
            layout = this.layoutFor(ScannerLayoutType.DEFAULT);
        }

        // Presets override the saved layout only when the content has an instrument, checked in
        // order: a news scan on a bond gets NEWS, because scan-type checks come before instrument
        // checks.
        if (content != null && content.getInstrument() != null) {
            if (content.getScanType() != null && content.getScanType().isNewsScan()) {
                layout = ColumnPresets.NEWS.getLayout();
            } else if (content.getScanType() != null && content.getScanType().isEventScan()) {
                layout = ColumnPresets.EVENTS.getLayout();
            } else if (content.getInstrument().isBond()) {
                layout = ColumnPresets.BONDS.getLayout();
            } else if (content.getInstrument().isFund()) {
                layout = ColumnPresets.FUNDS.getLayout();
            }
        }

        // Builds the page model and the visible table with the chosen layout before the settings
        // model is initialised.
        this.initTable(layout);
        this.getSettings().init();

        this.splitPane = new SplitComponent(this, 0);
        this.splitPane.setDividerSize(0);
        this.splitPane.setOneTouchExpandable(false);
        this.statusBar.add(this.statusLabel);
        JScrollPane qsp = new JScrollPane(this.getScannerTable());
        this.contentPanel.add(this.statusBar, "North");
        this.contentPanel.add(qsp, "Center");
        // An empty placeholder panel sits above the table.
        this.splitPane.setTopComponent(new JPanel());
        this.splitPane.setBottomComponent(this.contentPanel);
        this.splitPane.setResizeWeight(0.0D);
        this.tabPanel = new PagePanel(this, new BorderLayout());
        this.tabPanel.add(this.splitPane, "Center");
        // The page hides and shows with its tab: hidden it suspends its scan, shown it takes it up again.
        this.tabPanel.addHierarchyListener(new java.awt.event.HierarchyListener() {
            public void hierarchyChanged(java.awt.event.HierarchyEvent e) {
                // Only showing changes count, and a destroyed page ignores them, so no activate
                // follows destroy.
                if ((e.getChangeFlags() & java.awt.event.HierarchyEvent.SHOWING_CHANGED) != 0 && !destroyed) {
                    if (tabPanel.isShowing()) {
                        getModel().activate();
                    } else {
                        // Goes through setVisibleState, which closes the portfolio view, ends the
                        // wait state and suspends the settings.
                        setVisibleFlag(false);
                    }
                }
            }
        });
        // Widens Refresh to the Stop button's preferred width when that is larger: a refresh width
        // of 70 against a stop width of 80 sets 80, and the reverse leaves it as it is.
        Dimension refreshSize = this.getRefreshButton().getPreferredSize();
        JButton stopButton = new JButton(TagLabels.STOP.getText());
        ComponentFactory.applyStyle(stopButton);
        Dimension stopSize = stopButton.getPreferredSize();
        if (stopSize.width > refreshSize.width) {
            this.getRefreshButton().setPreferredSize(stopSize);
        }
        // Disabled until updateRefreshEnabled, setRefreshEnabled or another caller turns it on.
        this.getRefreshButton().setEnabled(false);
    }

    /**
     * True with no live content or for ordinary scans, false for RFQ and CTT scans.
     */
    public boolean isConnected() {
        if (this.getRequestedContent() == null) {
            return true;
        } else if (this.getRequestedContent().isRfqScan()) {
            return false;
        } else {
            return this.getRequestedContent().isCttScan() ? false : true;
        }
    }

    public ScannerPageView getView() {
        // Returns the content table unless the live content is an RFQ or CTT scan; when both flags
        // are set, RFQ wins.
        if ((this.getRequestedContent() == null || !this.getRequestedContent().isRfqScan()) && (this.getRequestedContent() == null || !this.getRequestedContent().isCttScan())) {
            return this.getContentTable();
        } else {
            return this.getRequestedContent().isRfqScan() ? this.getQuoteHelper().getView() : this.getCttHelper().getView();
        }
    }

    /**
     * Builds the helper on first use and returns the same instance after that; destroy disposes
     * it.
     */
    private QuoteScanHelper getQuoteHelper() {
        if (this.quoteHelper == null) {
            this.quoteHelper = new QuoteScanHelper(this);
        }

        return this.quoteHelper;
    }

    private feature.ctt.CTTQuoteScanner getCttHelper() {
        if (this.cttHelper == null) {
            this.cttHelper = new feature.ctt.CTTQuoteScanner(this);
        }

        return this.cttHelper;
    }

    /**
     * Displays each helper only when its scan kind is live and the helper already exists; this
     * method never creates one.
     */
    public void onDisplayCtt() {
        if (this.getRequestedContent().isRfqScan()) {
            if (this.quoteHelper != null) {
                this.quoteHelper.display();
            }
        }

        if (!this.getRequestedContent().isCttScan()) {
            return;
        }

        if (this.cttHelper == null) {
            return;
        }

        this.cttHelper.display();
    }

    /**
     * Same checks as onDisplayCtt, but it refreshes the helpers; missing helpers are skipped, not
     * built.
     */
    public void onRefreshCtt() {
        if (this.getRequestedContent().isRfqScan()) {
            if (this.quoteHelper != null) {
                this.quoteHelper.refresh();
            }
        }

        if (!this.getRequestedContent().isCttScan()) {
            return;
        }

        if (this.cttHelper == null) {
            return;
        }

        this.cttHelper.refresh();
    }

    /**
     * Skips the update while the toolbar helper is busy or when the live content hides feature
     * buttons.
     */
    public void updateFeatureButtons() {
        if (ToolbarHelper.isBusy(this.toolbarHelper)) {
            return;
        }

        if (!this.getSettings().getCurrentContent().showsFeatureButtons()) {
            return;
        }

        this.toolbarHelper.updateButtons();
    }

    protected boolean isRefreshable() {
        return true;
    }

    /**
     * Runs applyContent on the snapshot, which pushes it back into the live settings and takes a
     * new snapshot.
     */
    public void reapplyContent() {
        this.applyContent(this.getScannerContent());
    }

    /**
     * Marks the page destroyed first, so the hierarchy listener and postProcessResponse ignore
     * late events, then unregisters the RFQ or CTT link the live layout holds.
     */
    @Override
    public void destroy(TabContext sc) {
        this.destroyed = true;
        if (this.isRfqActive()) {
            this.getMainFrame().getScannerLinks().removeRfqScanner(this.getSettings());
        }

        if (this.isCttActive()) {
            this.getMainFrame().getScannerLinks().removeCttScanner(this.getSettings());
        }

        super.destroy(sc);
        // Cancels the settings after the tab is destroyed, then disposes any helpers and removes
        // the scanner from the manager.
        this.getSettings().cancel();
        if (this.quoteHelper != null) {
            this.quoteHelper.dispose();
        }

        if (this.cttHelper != null) {
            this.cttHelper.dispose();
        }

        this.context.getScannerManager().removeScanner(this.getSettings());
        // Ends a pending wait state so a startWait is not left without its stopWait.
        this.clearDisconnected();
    }

    /**
     * Hands the label change to the UI thread; calls with null text and colours (stop, an empty
     * warning) clear the status.
     */
    public void showStatus(String text, Color background, Color foreground) {
        Log.runOnUiThread(new LabelUpdater(this, text, background, foreground));
    }

    /**
     * Puts the settings' canRefresh on the button and returns the same value; portfolio scans also
     * refresh the portfolio view.
     */
    boolean updateRefreshEnabled() {
        boolean canRefresh = this.getSettings().canRefresh();
        this.refreshButton.setEnabled(canRefresh);
        if (this.getSettings().getCurrentContent().isPortfolioScan()) {
            this.portfolioView.refresh();
        }

        return canRefresh;
    }

    public void onInit() {
    }

    /**
     * Applies the model's pause state again, and clears the status line when the settings are
     * subscribed.
     */
    public void stop() {
        this.setPaused(this.getModel().isPaused());
        if (this.getSettings().isSubscribed()) {
            this.showStatus(null, null, null);
        }
    }

    /**
     * The status code is not read; for a layout other than market statistics with a subscription
     * it shows a red disconnect notice, empties the rows and ends the wait state.
     */
    public void onConnectionChanged(int status) {
        if (!this.isMarketStatsActive()) {
            if (this.getSettings().isSubscribed()) {
                Log.info("Mkt Scanner disconnected.");
                this.showStatus(Language.get("Hmds_server_disconnected"), Color.RED, Color.BLACK);
                this.getModel().clear();
                this.clearDisconnected();
            }
        }
    }

    /**
     * Unlike onConnectionChanged, this shows the failure and empties the rows whether or not the
     * settings are subscribed.
     */
    public void onConnectFailed() {
        if (!this.isMarketStatsActive()) {
            this.showStatus(Language.get("Hmds_connect_failed"), Color.RED, Color.BLACK);
            this.getModel().clear();
        }
    }

    /**
     * Null or empty text clears the status; any other text is localized with the scanner prefix
     * and warning suffix, the text itself passed as the last argument, and shown on yellow.
     */
    public void showWarningMessage(String s) {
        if (Log.isEmpty(s)) {
            this.showStatus(null, null, null);
            return;
        }

        s = Log.localize(s, "MktScanner_", "_Warn", s);
        this.showStatus(s, Color.YELLOW, Color.BLACK);
    }

    /**
     * Localizes with the scanner prefix and the given suffix and shows the result over the main
     * frame.
     */
    public void showStatusMessage(String message, String suffix) {
        message = Log.localize(message, "MktScanner_", suffix, message);
        Log.showMessage(this.context.getMainFrame(), message);
    }

    /**
     * A response without error first updates the warning line and ends the wait state, then
     * returns its contracts.
     */
    public Contracts toContracts(ScanResponse r) {
        if (!r.hasError()) {
            this.showWarningMessage(r.getWarningText());
            this.clearDisconnected();
            Contracts contracts = r.getContracts();
            // An empty contract list is returned as it is (the table is emptied); a failed or
            // cancelled response returns null without touching the warning or the wait state.
            return contracts;
        } else {
            return null;
        }
    }

    /**
     * The contracts argument is not read; the table is sorted again and the view refreshed.
     */
    public void onContractsChanged(Contracts content) {
        this.getScannerTable().sort();
        this.context.refreshView();
    }

    /**
     * A disconnect suspends the settings first; without parameter data only a message is shown,
     * otherwise the post-load task is queued and a connected page gets onStop.
     */
    public void onConnectionState(boolean connected) {
        if (!connected) {
            this.getSettings().suspend();
        }

        if (this.getScanParameters() == null || !this.getScanParameters().hasData()) {
            Log.showMessage(this.context.getMainFrame(), TagLabels.NO_SCAN_PARAMETERS.getText());
        } else {
            SwingUtilities.invokeLater(this.postLoadTask);
            if (connected) {
                this.onStop();
            }
        }
    }

    /**
     * The result tells whether Refresh may stay enabled: with keepAlive and a non-blank live
     * content, rows present or an RFQ/CTT scan give updateRefreshEnabled's answer, no rows set
     * reloading and give true, and any other case discards the settings and gives false.
     */
    protected boolean postProcessResponse() {
        if (this.destroyed) {
            Log.warn("Ignoring postProcessParameterResponse() since destroy was initiated");
            return false;
        }

        boolean chartEnabled;
        if (this.keepAlive) {
            this.getSettings().prepare();
            if (!this.getRequestedContent().isBlank()) {
                this.applyContent(this.getRequestedContent());
                if (this.getModel().hasData() || this.getRequestedContent().isCttScan() || this.getRequestedContent().isRfqScan()) {
                    chartEnabled = this.updateRefreshEnabled();
                } else {
                    this.reloading = true;
                    chartEnabled = true;
                }
            } else {
                this.getSettings().discard();
                chartEnabled = false;
            }
        } else {
            this.getSettings().discard();
            chartEnabled = false;
        }

        // Runs on every path except a destroyed page, and the snapshot is taken before the
        // subscription code is set, so the code goes on the snapshot.
        this.onResume();
        this.snapshotContent();
        // Instrument.ANY subscribes by the location code itself; any other instrument gets a
        // default code from the location tree, instrument and scan type.
        // A new page has no instrument yet, so there is no location to subscribe to.
        if (this.getScannerContent().getInstrument() == null) {
        } else if (this.getScannerContent().getInstrument().equals(Instrument.ANY)) {
            this.getScannerContent().setSubscriptionCode(this.getScannerContent().getLocationCode());
        } else {
            this.getScannerContent().setSubscriptionCode(ScanSubscription.resolveLocation(this.getScanParameters().getLocationTree(), this.getScannerContent().getInstrument(), this.getScannerContent().getScanType()));
        }

        // Parameters are applied before Refresh is disabled, so onPause and onRefreshed run either
        // way.
        this.applyParams();
        if (!chartEnabled) {
            this.refreshButton.setEnabled(false);
        }

        return chartEnabled;
    }

    /**
     * Each layout type builds its own layout or returns the one it already has.
     */
    private Layout layoutFor(ScannerLayoutType type) {
        return type.getOrCreateLayout();
    }

    /**
     * Factory hooks a subclass can override to supply its own page model or table.
     */
    protected ScannerTable2 createTable(Layout layout) {
        return new ScannerTable2(layout, this);
    }

    protected ScannerTable createScannerTable(TablePageModel l, Layout layout, ScannerPage2 page) {
        return new ScannerTable(l, layout, page);
    }

    /**
     * Flags are set on the page model before the title; a displayable scan type titles the page
     * with its name, anything else with the market scanner label, and a page name beats both.
     */
    private void initTable(Layout layout) {
        this.pageModel = this.createTable(layout);
        this.pageModel.setFlags(6);
        if (this.getSettings().getCurrentContent() != null) {
            if (this.getSettings().getCurrentContent().getScanType() != null) {
                if (this.getSettings().getCurrentContent().getScanType().isDisplayable()) {
                    this.getModel().setTitle(this.titleOr(this.getSettings().getCurrentContent().getScanType().toString()));
                    this.table = this.createScannerTable(this.pageModel, layout, this);
                    int rowHeight = this.getMainFrame().getTableSettings().getRowHeight();
                    // Both paths apply the main frame's row height to the new page model.
                    this.getMainFrame().getTableSettings().apply(this.pageModel, rowHeight);
                    return;
                }
            }
        }

        this.pageModel.setTitle(this.titleOr(TagLabels.MARKET_SCANNER.getText()));
        this.table = this.createScannerTable(this.pageModel, layout, this);
        int rowHeight = this.getMainFrame().getTableSettings().getRowHeight();
        this.getMainFrame().getTableSettings().apply(this.pageModel, rowHeight);
    }

    /** The page's title: the name it was given (its tab's), else the text (its scan type or the market scanner label). */
    private String titleOr(String text) {
        // A page named "Movers" keeps that title; a null or empty name falls back to the given
        // text.
        ScannerContent content = this.getSettings().getCurrentContent();
        String name = content == null ? null : content.getPageName();
        return name != null && name.length() > 0 ? name : text;
    }

    /**
     * These layout checks report false until the page model exists, which covers calls made during
     * construction.
     */
    private boolean isMarketStatsActive() {
        return this.pageModel == null ? false : this.getContentTable().isMarketStatsLayout();
    }

    private boolean isCScreenActive() {
        return this.pageModel == null ? false : this.getContentTable().isCScreenLayout();
    }

    private boolean isPmActive() {
        return this.pageModel == null ? false : this.getContentTable().isPmLayout();
    }

    private boolean isRfqActive() {
        return this.pageModel == null ? false : this.getContentTable().isScanRfqLayout();
    }

    private boolean isCttActive() {
        return this.pageModel == null ? false : this.getContentTable().isScanCttLayout();
    }

    /**
     * Does nothing for a suspended scan; a market statistics scan reloads its locations and
     * snapshots when rows were added, and other scans with an active subscription start the wait
     * state and apply the pause state again.
     */
    public void refresh() {
        if (!this.getSettings().getCurrentContent().isSuspended()) {
            if (this.applyLayoutByFlags()) {
                if (this.loadSubscriptions()) {
                    this.snapshotContent();
                }
                return;
            }

            if (this.getSettings().getActiveSubscription() != null) {
                this.showDisconnected();
                this.setPaused(this.getModel().isPaused());
            }
        }
    }

    // Switches to the layout the requested content needs; returns whether it is a market statistics scan.
    private boolean applyLayoutByFlags() {
        // At most one layout switch happens per call, in the order below; falling back to DEFAULT
        // happens only when leaving statistics, C-screen or PM for none of them.
        boolean bo = this.getSettings().getCurrentContent().isMarketStatsScan();
        boolean cms = this.isMarketStatsActive();
        boolean cs = this.getSettings().getCurrentContent().isCScreenScan();
        boolean ccs = this.isCScreenActive();
        boolean por = this.getSettings().getCurrentContent().isPmScan();
        boolean pms = this.isPmActive();
        boolean rfq = this.getSettings().getCurrentContent().isRfqScan();
        boolean rfqs = this.isRfqActive();
        boolean ctt = this.getSettings().getCurrentContent().isCttScan();
        boolean ctts = this.isCttActive();
        if (bo && !cms) {
            this.switchLayout(ScannerLayoutType.MKT_STATS);
        } else if (cs && !ccs) {
            this.switchLayout(ScannerLayoutType.CSCREEN);
        } else if (por && !pms) {
            this.switchLayout(ScannerLayoutType.PM);
        } else if (rfq && !rfqs) {
            this.switchLayout(ScannerLayoutType.RFQ);
            this.getMainFrame().getScannerLinks().addRfqScanner(this.getSettings());
        } else if (ctt && !ctts) {
            this.switchLayout(ScannerLayoutType.CTT);
            this.getMainFrame().getScannerLinks().addCttScanner(this.getSettings());
        } else if ((cms || ccs || pms) && !bo && !cs && !por) {
            this.switchLayout(ScannerLayoutType.DEFAULT);
        }

        // The active flags were read before any switch, so moving from RFQ to CTT adds the CTT
        // link and then removes the RFQ link.
        if (rfqs && !rfq) {
            this.getMainFrame().getScannerLinks().removeRfqScanner(this.getSettings());
        }

        if (ctts && !ctt) {
            this.getMainFrame().getScannerLinks().removeCttScanner(this.getSettings());
        }

        return bo;
    }

    /**
     * Resets the helpers, cancels the settings and clears the warning unless statistics are
     * showing, empties the rows, installs the new base layout, and drops the subscription and the
     * snapshot.
     */
    public void switchLayout(ScannerLayoutType type) {
        if (this.quoteHelper != null) {
            this.quoteHelper.reset();
        }

        if (this.cttHelper != null) {
            this.cttHelper.reset();
        }

        if (!this.isMarketStatsActive()) {
            this.getSettings().cancel();
            this.showWarningMessage("");
        }

        this.pageModel.clear();
        Layout layout = this.layoutFor(type);
        this.getScannerTable().baseLayout(layout);
        this.setLayout(layout);
        this.getSettings().setSubscription(null);
        this.resetContent();
    }

    /**
     * Resets only the toolbar helper; portfolio rows are not touched here.
     */
    void resetPortfolio() {
        this.toolbarHelper.reset();
    }

    /**
     * The quote helper updates only if it exists, while a CTT scan builds its helper on demand.
     */
    public void onRowsChanged(List rows) {
        if (this.quoteHelper != null) {
            this.quoteHelper.updateRows(rows);
        }
        // a CTT scan's rows get their quotes from the page's CTT helper
        if (this.getRequestedContent() != null && this.getRequestedContent().isCttScan()) {
            this.getCttHelper().updateRows(rows);
        }

    }

    /**
     * The session key without the refresh counter.
     */
    public String getLabel() {
        return this.getSessionKey();
    }

    public void setTitle(String title) {
        this.getModel().setTitle(title);
    }

    public void setRefreshEnabled(boolean on) {
        this.refreshButton.setEnabled(on);
    }

    /**
     * Same path as reloadScanner, so suspended or destroyed pages do nothing.
     */
    public void load() throws trader.common.DisplayException {
        this.reloadScanner();
    }

    /** Starts the page; while the session has no scanner service, the page's welcome (onDestroy) shows too. */
    public void start() {
        this.onStart();
        if (this.isWelcomeDisplayed()) {
            this.onDestroy();
        }
    }

    public void clear() {
        this.getModel().clear();
    }

    /**
     * Clears only the snapshot, without reloading; see resetScan for both.
     */
    public void reset() {
        this.resetContent();
    }

    /** Drops the content snapshot and loads the scan again (the Reset action). */
    public void resetScan() throws trader.common.DisplayException {
        this.resetContent();
        this.reloadScanner();
    }

    public void setVisibleFlag(boolean visible) {
        this.setVisibleState(visible);
    }

    /**
     * Aliases of toContracts and onContractsChanged under the ScannerPage names.
     */
    public Contracts buildContracts(ScanResponse resp) {
        return this.toContracts(resp);
    }

    public void applyContracts(Contracts contracts) {
        this.onContractsChanged(contracts);
    }

    /**
     * Sets the live content's item limit; the snapshot keeps its old limit until the next
     * snapshotContent.
     */
    public void setRowCount(int rowCount) {
        this.getRequestedContent().setMaxItems(rowCount);
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    /**
     * The session key, a colon and the counter: "SCANNER:" + id + ":3" after three getKey calls.
     */
    public String getName() {
        return this.getSessionKey() + ":" + this.getStatus();
    }

    /**
     * Increments before building the name, so the first key ends in ":1" and getName returns that
     * same key until the next call.
     */
    public String getKey() {
        ++this.refreshCount;
        return this.getName();
    }

    /**
     * Returns at once for a suspended scan or a destroyed page.
     */
    public void reloadScanner() throws trader.common.DisplayException {
        if (this.getSettings().getCurrentContent().isSuspended() || this.destroyed) {
            return;
        }

        boolean marketStats = this.applyLayoutByFlags();
        // Records whether the table had rows before any clearing; it later decides the pause state
        // or the toggle task's argument.
        boolean stockChart = this.pageModel.hasData();
        if (marketStats) {
            // Market statistics stop here: nothing else is loaded when no locations were added.
            if (!this.loadSubscriptions()) {
                return;
            }

            this.getSettings().createSubscription();
            this.snapshotContent();
            this.setPaused(stockChart || this.pageModel.isPaused());
            return;
        }

        // A page that is not running drops its subscription, and setStatusMessage with null ends
        // the wait state and empties the rows.
        if (!this.isRunning()) {
            this.getSettings().setSubscription(null);
            this.setStatusMessage(null);
            return;
        }

        ScanSubscription newId = this.getSettings().createSubscription();
        // A started scan whose active subscription equals the new one is left running unchanged.
        if (this.getSettings().isStarted() && this.getSettings().getActiveSubscription() != null && this.getSettings().getActiveSubscription().equals(newId)) {
            return;
        }

        this.snapshotContent();
        // isLoaded reports true only while the rows are cleared.
        this.setLoaded(true);
        this.pageModel.clear();
        this.setLoaded(false);
        // Installs the live content's layout, starts the wait state and updates the title before
        // the toggle task is queued on the Swing thread.
        this.getScannerTable().baseLayout(this.getRequestedContent().getLayout());
        this.getScannerTable().updateScannerLayout();
        this.showDisconnected();
        this.refreshLayoutInfo();
        this.setRefreshing(false);
        SwingUtilities.invokeLater(new ToggleTask(this, stockChart));
    }

    // Fills the table with every location that matches the requested location filter.
    private boolean loadSubscriptions() {
        // Returns true only when rows were added without an exception; an empty filter, or a table
        // that already matches it, returns false and changes nothing.
        String filter = this.getSettings().getCurrentContent().getLocationCode();
        if (!Log.isEmpty(filter)) {
            if (this.getContentTable().matchesFilter(filter)) {
                return false;
            }

            this.pageModel.clear();
            this.setPaused(this.getModel().isPaused());
            this.showDisconnected();

            boolean failed = false;
            try {
                // Regions are walked from the last down to index 1, so index 0 is never loaded; a
                // filter that is neither ALL nor this region's name starts the category index at
                // -1 and skips it.
                for (int region = ScanLocation.REGIONS.length - 1; region >= 1; --region) {
                    String regionName = ScanLocation.REGIONS[region].toString();
                    for (int category = filter.equals(ALL_FILTER) ? ScanLocation.CATEGORIES.length - 1 : (!filter.equals(regionName) ? -1 : ScanLocation.CATEGORIES.length - 1); category >= 0; --category) {
                        ScanLocation[] locations = ScanLocation.list(category, regionName);
                        for (int i = locations.length - 1; i >= 0; --i) {
                            this.getContentTable().addLocation(locations[i]);
                        }
                    }
                }
            } catch (Exception ex) {
                Log.error(ex);
                failed = true;
            } finally {
                // The wait state ends on failure or once the table reports loading complete;
                // otherwise it stays on.
                if (failed || this.getContentTable().isLoadComplete()) {
                    this.clearDisconnected();
                }
            }

            if (failed) {
                // Partial rows from a failed load are removed before returning false.
                this.pageModel.clear();
                return false;
            }

            this.context.refreshView();
            this.refreshLayoutInfo();
            this.setRefreshing(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any call closes the portfolio view and ends the wait state; only hiding suspends the
     * settings.
     */
    public void setVisibleState(boolean visible) {
        if (this.getSettings().hasPortfolio()) {
            this.portfolioView.close();
        }

        this.clearDisconnected();
        if (!visible) {
            this.getSettings().suspend();
        }

    }

    /**
     * Starts the main frame's wait only once; later calls do nothing until clearDisconnected ends
     * it.
     */
    private void showDisconnected() {
        if (!this.layoutApplied) {
            this.context.getMainFrame().startWait();
            this.layoutApplied = true;
        }
    }

    /**
     * Stops the wait only if this page started it, so repeated calls are harmless.
     */
    void clearDisconnected() {
        if (this.layoutApplied) {
            this.context.getMainFrame().stopWait();
            this.layoutApplied = false;
        }
    }

    /**
     * Always ends the wait state and empties the rows; a message is shown (logged when there is no
     * main frame), marks the settings inactive and sets refreshing on.
     */
    public void setStatusMessage(String message) {
        this.clearDisconnected();
        if (message != null) {
            Component frame = this.context.getMainFrame();
            if (frame == null) {
                Log.info(message);
            } else {
                Log.showMessage(frame, message);
            }

            this.getSettings().setActive(false);
            this.setRefreshing(true);
        }

        this.pageModel.clear();
    }

    @Override
    public String getTitle() {
        return tagKey;
    }

    @Override
    public boolean isClosable() {
        return true;
    }

    /**
     * Collapses the tree and selects the location; an empty location or a null tree does nothing.
     */
    private static void applyLocation(String loc, LocationTree treeView) {
        if (!Log.isEmpty(loc)) {
            if (treeView != null) {
                treeView.setExpanded(false);
                treeView.select(loc);
            }
        }
    }

    /**
     * Unless the location is locked, the tree is reset when the content changed and the filters
     * are updated; onPause and onRefreshed always run.
     */
    public void applyParams() {
        if (!this.getSettings().isLocationLocked()) {
            if (this.isContentChanged()) {
                this.getSettings().getScanParameters().getLocationTree().reset();
            }

            this.getSettings().updateFilters();
        }

        this.onPause();
        this.onRefreshed();
    }

    /**
     * False only when isContentEmpty is true and the live content equals the snapshot.
     */
    protected boolean isContentChanged() {
        boolean same = this.isContentEmpty() && this.getRequestedContent().equals(this.requestedContent);
        return !same;
    }

    /**
     * Replaces the reference, so anyone still holding the old snapshot keeps the old object.
     */
    private void snapshotContent() {
        this.requestedContent = (ScannerContent) this.getRequestedContent().clone();
    }

    /**
     * Clears the snapshot object in place rather than replacing it.
     */
    protected void resetContent() {
        this.requestedContent.clear();
    }

    /**
     * A null snapshot gives false; otherwise the result is the negation of isBlank.
     */
    public boolean isContentEmpty() {
        return this.requestedContent == null ? false : !this.requestedContent.isBlank();
    }

    /**
     * Returns without changes when there are no scan parameters, the content is blank, or the
     * parameter response is empty.
     */
    private void applyContent(ScannerContent content) {
        if (this.getScanParameters() != null) {
            if (content.isBlank()) {
                return;
            }

            if (this.getScanParameters().isEmptyResponse()) {
                return;
            }

            this.getRequestedContent().setLocationCode(content.getLocationCode());
            // A scan type matching ANY_INSTRUMENT forces Instrument.ANY whatever instrument the
            // content holds.
            boolean sc = ScanType.ANY_INSTRUMENT.matches(content.getScanType());

            Instrument instrument;
            if (!sc) {
                instrument = content.getInstrument();
            } else {
                instrument = Instrument.ANY;
            }

            this.getSettings().setInstrument(instrument);
            // Starts as NONE only when the content has a scan type, so the fallback search below
            // never runs on a null type.
            ScanType scanType = content.getScanType() == null ? null : ScanType.NONE;
            ScanTypeList types = this.getSettings().getScanParameters().getScanTypeList();
            // The scan type is looked up first in the server's list and then in DEFAULT_TYPES,
            // with the match direction reversed in the second search. If neither matches, it stays
            // ScanType.NONE; a content with no scan type (a page saved before one was picked) keeps none.
            if (this.getSettings().getScanParameters() != null && types != null && !types.isEmpty()) {
                Iterator iterator = types.iterator();

                while (iterator.hasNext()) {
                    ScannerListItem item = (ScannerListItem) iterator.next();
                    ScanType type = (ScanType) item;
                    if (type.matches(content.getScanType())) {
                        scanType = type;
                        break;
                    }
                }
            }

            if (scanType == ScanType.NONE) {
                Iterator iterator = ScanType.ALL_TYPES.iterator();

                while (iterator.hasNext()) {
                    ScanType type = (ScanType) iterator.next();
                    if (content.getScanType().matches(type)) {
                        scanType = type;
                        break;
                    }
                }
            }

            this.getSettings().setScanType(scanType);
            // The content's setting values are cloned, so the live content does not share the list
            // with the content passed in.
            this.getRequestedContent().setSettings(content.getSettings() == null ? null : (SettingValueList) content.getSettings().clone());
            this.getSettings().updateFilters();
            if (!this.getSettings().isLocationLocked()) {
                applyLocation(content.getLocationPath(), this.getScanParameters().getLocationTree());
                // a content read back from the settings file has no code (it is not saved): it is the checked
                // locations, as a location ticked in the tree sets it
                if (this.getRequestedContent().getLocationCode() == null) {
                    this.getRequestedContent().setLocationCode(this.getScanParameters().getLocationTree().selectLocations((java.util.Set) null));
                }
            }

            if (this.getRequestedContent().getScanType() != null) {
                // The tree's scan type key follows the resolved scan type's location filter.
                this.getScanParameters().getLocationTree().setScanTypeKey(this.getRequestedContent().getScanType().getLocationFilter());
            }

            this.getRequestedContent().setLocationPath(content.getLocationPath());
            // The layout comes from the defaults for the resolved scan type, replacing any layout
            // the content carried, and then the snapshot is taken.
            this.getRequestedContent().setLayout(LayoutDefaults.getInstance().forScanType(this.getRequestedContent().getScanType()));
            this.snapshotContent();
        }
    }

    /**
     * Titles the page from the live scan type, or the market scanner label, with a page name
     * taking precedence, and clears the frame's dirty mark when there is a frame.
     */
    public void refreshLayoutInfo() {
        ScanType scanType = this.getSettings().getCurrentContent().getScanType();
        this.getModel().setTitle(this.titleOr(scanType == null ? TagLabels.MARKET_SCANNER.getText() : scanType.toString()));
        if (this.getFrame() != null) {
            this.getFrame().setDirty(false);
        }
    }

    /**
     * Scan types fitting the live instrument and location tree; null when the parameters have no
     * type list.
     */
    public List getScanTypes() {
        ScanTypeList types = this.getScanParameters().getScanTypeList();
        if (types != null) {
            return types.forInstrument(this.getRequestedContent().getInstrument(), this.getScanParameters().getLocationTree());
        } else {
            return null;
        }
    }

    /**
     * Only RFQ scans have a filter list, and asking for it builds the quote helper.
     */
    public FilterList getFilterList() {
        return this.getRequestedContent().isRfqScan() ? this.getQuoteHelper().getFilterList() : null;
    }

    /**
     * Never returns null: non-RFQ scans, or a helper without a filter, get a new empty filter.
     */
    public AdvancedFilter getAdvancedFilter() {
        AdvancedFilter advancedFilter = this.getRequestedContent().isRfqScan() ? this.getQuoteHelper().getAdvancedFilter() : null;
        return advancedFilter == null ? new AdvancedFilter() : advancedFilter;
    }

    /**
     * Ignored unless the live content is an RFQ scan.
     */
    public void setAdvancedFilter(AdvancedFilter filter) {
        if (this.getRequestedContent().isRfqScan()) {
            this.getQuoteHelper().setAdvancedFilter(filter);
        }
    }

    @Override
    public boolean isDetachable() {
        return true;
    }

    @Override
    public boolean isModal() {
        return false;
    }

    @Override
    public void onActivated() {
    }

    @Override
    public JMenuBar getMenuBar() {
        return null;
    }

    @Override
    public TabComponent getTabComponent() {
        return this.tabPanel;
    }

    @Override
    public JPopupMenu getPopupMenu() {
        // The menu is built once, on first use, from the frame's actions; the action states are
        // updated on every call.
        if (this.popupMenu == null) {
            this.popupMenu = new JPopupMenu();
            this.popupMenu.add(this.getFrame().getActions().getBuyAction());
            this.popupMenu.add(this.getFrame().getActions().getSellAction());
            this.popupMenu.addSeparator();
            this.popupMenu.add(this.getFrame().getActions().getDetailsAction());
            this.popupMenu.add(this.getFrame().getActions().getChartAction());
            this.popupMenu.add(this.getFrame().getActions().getAlertAction());
            this.popupMenu.add(this.getFrame().getActions().getAddToWatchlistAction());
        }

        this.getFrame().getActions().updateActions();
        return this.popupMenu;
    }

    /**
     * Returns the snapshot, not the live content.
     */
    public ScannerContent getContent() {
        return this.getScannerContent();
    }

    /** The settings file keeps the scan the page is set to: its settings' copy of the content it was opened from. */
    @Override
    public belvalio.AbstractContent getSavedContent() {
        return this.getRequestedContent();
    }

    /** The menu of the page's tab: Close. */
    @Override
    public JPopupMenu getContextMenu() {
        JPopupMenu menu = new JPopupMenu();
        menu.add(this.controller.getMenus().getCloseItem());
        return menu;
    }

    /**
     * Live content of the settings, under its ContentSettings type.
     */
    public ContentSettings getRequested() {
        return this.getRequestedContent();
    }

    /**
     * Package-level access to private fields for other classes in this package.
     */
    static JLabel statusLabelOf(ScannerPage2 page) {
        return page.statusLabel;
    }

    static JPanel statusBarOf(ScannerPage2 page) {
        return page.statusBar;
    }

    static TablePageModel pageModelOf(ScannerPage2 page) {
        return page.pageModel;
    }

    static JButton refreshButtonOf(ScannerPage2 page) {
        return page.refreshButton;
    }
}
