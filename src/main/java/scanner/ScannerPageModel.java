package scanner;

import java.util.Iterator;

import belvalio.ScannerContent;

import jclient.App;

import jfix.FixMessage;

import jmdclient.MarketDataClient;

import jutils.Log;

import jxmlable.XmlGenerator;

import trader.common.DisplayException;

/**
 * The settings and subscription model of one scanner page, and the scan window the scanner
 * manager routes its parameter and result messages to. It holds the content being edited (a
 * clone of the page's content) and the active subscription, and sends the scan requests to the
 * market-data server: subscribe (6040=10003) when a scan starts, and cancel, suspend and resume
 * (6040=10004, told apart by the request's XML) as the page closes, hides and shows again.
 */
public class ScannerPageModel implements ScanWindow, MarketDataClient, ContractHolder {
    static final int SUBSCRIBE = 10003;
    static final int CHANGE = 10004;
    static final int MORE_ROWS = 100;

    /** The page the scan is for: a scanner tab (ScannerPage2) or a plain page that takes the results in its view. */
    private final ScannerPage page;
    private ScannerContent content;
    private ScanSubscription pending;
    private ScanSubscription active;
    private ScanParameterResponse parameters;
    private boolean initialized;
    private boolean started;
    private boolean suspended;
    private boolean stopped;
    private boolean isActive = true;
    private boolean requestPending;
    private int lessRows;

    public ScannerPageModel(ScannerContent content, ScannerPage page) {
        this.content = content == null ? new ScannerContent() : content;
        this.page = page;
    }

    /** Registers the page with the scanner manager and asks for the parameters. */
    public void init() {
        ScanManager manager = getManager();
        if (manager != null) {
            manager.addWindow(this);
            parameters = manager.getParameters(this);
            if (parameters != null)
                ScanLocation.setLocationTree(parameters.getLocationTree());
            // parameters already in (a second page): they are applied once the page is built
            final ScanParameterResponse known = parameters;
            if (known != null && known.hasData())
                javax.swing.SwingUtilities.invokeLater(() -> onParameters(known));
            // a session without the scanner service gets no parameters: the page starts at once, with its welcome
            else if (!App.getInstance().getScannerAccess().isAvailable())
                javax.swing.SwingUtilities.invokeLater(() -> page.start());
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize() {
        init();
    }

    private ScanManager getManager() {
        App app = App.getInstance();
        return app == null ? null : app.getScanManager();
    }

    public ScannerContent getContent() {
        return content;
    }

    public ScannerContent getCurrentContent() {
        return content;
    }

    public ScanParameterResponse getScanParameters() {
        return parameters;
    }

    public ScanParameterResponse getResponse() {
        return parameters;
    }

    public ScanParameterResponse getParameterResponse() {
        return parameters;
    }

    public void setInstrument(Instrument instrument) {
        content.setInstrument(instrument);
    }

    public void setScanType(ScanType scanType) {
        content.setScanType(scanType);
    }

    public boolean isLocationLocked() {
        return content.isLocked();
    }

    /** Drops the advanced filter codes that the chosen instrument no longer offers. */
    public void updateFilters() {
        AdvancedFilter filter = content.getAdvancedFilter();
        if (filter != null && parameters != null && content.getInstrument() != null) {
            content.setAdvancedFilter(filter);
        }
    }

    /** The stock type the scan's filter asks for (stocks or ETFs only, or all); null when it names none. */
    public StockTypeFilter getInstrumentFilter() {
        AdvancedFilter filter = content.getAdvancedFilter();
        String value = filter == null ? null : filter.getValue("stockType");
        if ("exc:ETF".equals(value))
            return StockTypeFilter.STOCK;
        if ("inc:ETF".equals(value))
            return StockTypeFilter.ETF;
        return "*".equals(value) ? StockTypeFilter.ALL : null;
    }

    public boolean hasSelection() {
        return content.getInstrument() != null;
    }

    public ContractHolder getContractHolder() {
        return this;
    }

    public Instrument getInstrument() {
        return content.getInstrument();
    }

    public ScanType getScanType() {
        return content.getScanType();
    }

    public boolean hasOptions() {
        return content.getInstrument() != null && content.getInstrument().isUsOptions();
    }

    // ---- subscription ----

    /**
     * Builds the subscription of the current content under a new page key. When it differs from
     * the active one, the old scan is cancelled and the new one subscribed.
     */
    public ScanSubscription createSubscription() throws DisplayException {
        LocationTree tree = parameters == null ? null : parameters.getLocationTree();
        // the page's chosen locations are the checked ones of the tree; after a scan the content's
        // code is the locations' display name, which names no location, and the checks stay
        String checked = tree == null ? null : tree.selectLocations((java.util.Set) null);
        ScanParameterResponse.applyLocationString(content.getLocationCode(), tree);
        if (tree != null && tree.selectLocations((java.util.Set) null).isEmpty())
            ScanParameterResponse.applyLocationString(checked, tree);
        ScanSubscription sub = ScanSubscription.createFromContent(content, tree);
        if (active != null && active.equals(sub) && started) {
            return sub;
        }
        sub.setId(page.getKey());
        pending = sub;
        startScan();
        return sub;
    }

    public void setSubscription(ScanSubscription subscription) {
        if (subscription == null) {
            cancel();
        }
        pending = subscription;
    }

    public ScanSubscription getActiveSubscription() {
        return active;
    }

    public ScanSubscription getCurrentScan() {
        return pending != null ? pending : active;
    }

    /** Sends the subscribe request of the current scan; a suspended one is resumed. */
    public void startScan() {
        ScanSubscription sub = getCurrentScan();
        if (sub == null) {
            return;
        }
        if (suspended && sub == active) {
            restartScan();
            return;
        }
        if (active != null && active != sub) {
            send(CHANGE, active.getId(), request(new ScanDesubscription(), active.getId()));
        }
        requestPending = true;
        active = sub;
        pending = null;
        started = true;
        stopped = false;
        suspended = false;
        App app = App.getInstance();
        if (app != null) {
            app.getScanTracker().addActive(this);
        }
        send(SUBSCRIBE, sub.getId(), sub);
    }

    /** Resumes a suspended scan, or subscribes it again. */
    public void restartScan() {
        if (active != null && suspended) {
            suspended = false;
            send(CHANGE, active.getId(), request(new ScanResumeRequest(), active.getId()));
        } else {
            startScan();
        }
    }

    /** Suspends the active scan while the page is hidden. */
    public void suspend() {
        if (active != null && started && !suspended) {
            suspended = true;
            send(CHANGE, active.getId(), request(new ScanSuspendRequest(), active.getId()));
        }
    }

    /** Cancels the active scan. */
    public void cancel() {
        if (active != null && started) {
            send(CHANGE, active.getId(), request(new ScanDesubscription(), active.getId()));
        }
        App app = App.getInstance();
        if (app != null) {
            app.getScanTracker().removeActive(this);
        }
        started = false;
        suspended = false;
        stopped = true;
        requestPending = false;
        active = null;
    }

    /** Keeps the parameters for reuse by a kept-alive page. */
    public void prepare() {
        stopped = false;
    }

    /** Cancels the scan; the page stays registered until it closes (ScanManager.removeScanner). */
    public void discard() {
        cancel();
    }

    private static Object request(Object r, String id) {
        if (r instanceof ScanDesubscription) {
            ((ScanDesubscription) r).setId(id);
        } else if (r instanceof ScanSuspendRequest) {
            ((ScanSuspendRequest) r).setId(id);
        } else {
            ((ScanResumeRequest) r).setId(id);
        }
        return r;
    }

    private void send(int kind, String id, Object request) {
        FixMessage m = new FixMessage('U');
        m.set(6040, kind);
        if (id != null) {
            m.set(6119, id);
        }
        m.set(58, XmlGenerator.getXml(request, null));
        App app = App.getInstance();
        if (app == null || !app.send(m)) {
            Log.warn("Scanner request " + kind + " not sent for " + id);
        }
    }

    public ScannerPageModel getRequest() {
        return this;
    }

    public boolean isPending() {
        return requestPending;
    }

    // ---- state ----

    public boolean canRefresh() {
        return hasSelection() && content.getScanType() != null && !suspended;
    }

    public boolean isSubscribed() {
        return active != null && started;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isScanning() {
        return started && !suspended;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    /** The settings of a scanner page belong to the market scanner. */
    public ScannerType getScannerType() {
        return ScannerType.MARKET_SCANNER;
    }

    public boolean isPortfolioMode() {
        return content.isPortfolioScan();
    }

    public boolean hasPortfolio() {
        return content.isPortfolioScan();
    }

    /** Shows more rows: the scan is asked again with the larger row count. */
    public void showMore() {
        lessRows = content.getMaxItems();
        content.setMaxItems(MORE_ROWS);
        resubscribe();
    }

    /** Back to the row count used before showMore. */
    public void showLess() {
        content.setMaxItems(lessRows > 0 ? lessRows : ScanSubscription.DEFAULT_MAX_ITEMS);
        resubscribe();
    }

    private void resubscribe() {
        if (started) {
            try {
                createSubscription();
            } catch (DisplayException e) {
                setStatus(e.getMessage());
            }
        }
    }

    // ---- ScanWindow ----

    /** The scanner farm is lost: a scanner page shows it, then the scan ends. */
    @Override
    public void onSessionExit() {
        if (page instanceof ScannerPage2)
            ((ScannerPage2) page).onConnectionChanged(0);
        started = false;
        requestPending = false;
    }

    /** The scanner farm is back: the scan its loss ended runs again. */
    public void onSessionResumed() {
        if (active != null && !started)
            restartScan();
    }

    @Override
    public String getId() {
        return page instanceof ScannerPage2 ? ((ScannerPage2) page).getSessionKey() : page.getLabel();
    }

    @Override
    public int getNumericId() {
        return page.getStatus();
    }

    @Override
    public void onParameters(ScanParameterResponse response) {
        parameters = response;
        if (response != null)
            ScanLocation.setLocationTree(response.getLocationTree());
        if (page instanceof ScannerPage2)
            ((ScannerPage2) page).onConnectionState(true);
        // With the parameters in, the page's controls (row count, Add) are taken into use.
        page.start();
    }

    /** The ranked rows of the scan fill the page's table. */
    @Override
    public void onResponse(ScanResponse response) {
        requestPending = false;
        if (!(page instanceof ScannerPage2)) {
            // A plain page builds the contracts and takes them in its view.
            Contracts contracts = page.buildContracts(response);
            if (contracts != null && page.getView() instanceof ScanResultConsumer) {
                for (Iterator it = contracts.iterator(); it.hasNext();) {
                    ((ScanResultConsumer) page.getView()).onResponse((Contract) it.next(), response);
                }
            }
            return;
        }
        ScannerPage2 page = (ScannerPage2) this.page;
        Contracts contracts = page.toContracts(response);
        if (contracts == null) {
            return;
        }
        ScannerPage2.pageModelOf(page).clear();
        for (Iterator it = contracts.iterator(); it.hasNext();) {
            page.getContentTable().onScanResponse((Contract) it.next(), response);
        }
        page.onContractsChanged(contracts);
    }

    @Override
    public ScanConfig getConfig() {
        return content;
    }

    /** The scan content the options of the page come from. */
    public ScanConfig getOptions() {
        return content;
    }

    @Override
    public ScanSubscription getSubscription() throws DisplayException {
        return active;
    }

    @Override
    public MarketDataClient getClient() {
        return this;
    }

    @Override
    public void setStatus(String status) {
        if (page instanceof ScannerPage2)
            ((ScannerPage2) page).setStatusMessage(status);
        else if (status != null)
            Log.info(status);
    }

    /** The answer of the pending request arrived. */
    public void markReceived() {
        requestPending = false;
    }

    @Override
    public boolean needsContractCheck() {
        return true;
    }
}
