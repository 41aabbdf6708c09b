/*
 * Keeps scanner windows by id and routes scanner traffic to them. Incoming FIX messages are split
 * by the type in field 6040: parameter results are stored as XML and sent to every window, while
 * scan responses are parsed, matched to a window by id, optionally stripped of duplicate
 * contracts, and handed on. Scanner farm status changes end or resume the windows' sessions on the
 * Swing event thread. It also holds security definitions while listeners are registered, a counter
 * for request and session ids, and the contract ids already warned about.
 */
package scanner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.App;

import jconnection.Packet;
import jconnection.service.Service;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

import jfix.FixMessage;

import ji18n.Language;

import jmdclient.AllServiceStatus;
import jmdclient.MarketDataClient;

import elrelin.SecurityDefinition;

import jutils.Util;

import jxmlable.XmlParseException;
import jxmlable.XmlParser;

import scanner.xml.ScanResponseParser;

public class ScanManager extends Hashtable implements ServiceListener {
    /**
     * Contract ids already reported as duplicates, so each id is warned about at most once per
     * manager.
     */
    private final Set seenContractIds = Collections.synchronizedSet(new HashSet());
    private final ContractRowsHolder rowsHolder = new ContractRowsHolder(this);

    /**
     * Shared by nextRequestId, getSessionId and getClientId; because it is pre-incremented, the
     * first id handed out is 1.
     */
    private int requestCounter = 0;
    /**
     * Raw parameter XML from the last parameters message; null until one arrives or after
     * clearParameters, which makes getParameters send a request again.
     */
    private String parameterXml;
    private ResultFilter filter = ResultFilter.NONE;
    /**
     * Used only for responses over the large-message length limit.
     */
    private final ScanResponseParser responseParser = new ScanResponseParser();
    /**
     * ScanManagerListener instances; they are copied into an array before each notification, so a
     * listener may add or remove listeners during the loop.
     */
    private final Set listeners = Collections.synchronizedSet(new HashSet());
    /**
     * Security definitions keyed by contract id; emptied when the last listener is removed.
     */
    private final Map securityDefinitions = new Hashtable();

    public ResultFilter getFilter() {
        return filter;
    }
    public void setFilter(ResultFilter filter) {
        this.filter = filter;
    }
    private App getApp() {
        return App.getInstance();
    }

    public int nextRequestId() {
        return ++requestCounter;
    }

    public void addWindow(ScanWindow window) {
        // Windows are keyed by getId, so a second window with the same id replaces the first in
        // the map.
        this.put(window.getId(), window);
        // Without a config the window is stored but is not tracked as active or ready.
        if (window.getConfig() == null)
            return;
        if (window.getConfig().isActive())
            getApp().getScanTracker().addActive(window);

        if (window.getConfig().isReady())
            getApp().getScanTracker().addReady(window);
    }

    /**
     * A new session id for a scanner page, so the pages' window ids ("SCANNER:&lt;id&gt;") differ.
     */
    public String getSessionId() {
        return String.valueOf(nextRequestId());
    }

    /** A new id for a scanner client that is not a scanner page (as getSessionId). */
    public String getClientId() {
        return getSessionId();
    }

    public void removeScanner(ScannerPageModel scanner) {
        removeWindow(scanner);
    }

    public void removeWindow(ScanWindow window) {
        // Mirrors addWindow: only a window whose config is active or ready is taken out of the
        // matching tracker set before it leaves the map.
        ScanConfig c = window.getConfig();
        if (c != null) {
            if (window.getConfig().isActive())
                getApp().getScanTracker().removeActive(window);
            if (window.getConfig().isReady())
                getApp().getScanTracker().removeReady(window);
        }
        this.remove(window.getId());
    }

    public void onSessionExit() {
        ScanWindow w;
        // The update clause runs after each body step, so each window is fetched first and then
        // told the session exited.
        for(Iterator it = this.values().iterator(); it.hasNext(); w.onSessionExit())
            w = (ScanWindow)it.next();
    }

    /**
     * The hub's report of a farm's status, in the server's order. For the scanner farm, whether
     * the scanner is offered is checked again as at the start; its loss ends the windows' scans
     * (their pages show it), and once it is back the scans it ended run again.
     */
    public void onServiceStatusChanged(Service service, ServiceType type, final boolean start, Packet message, AllServiceStatus status) {
        // Status changes of other farms are ignored.
        if (type != ServiceType.SCANNER)
            return;
        // The ready check is queued at once, before the window callbacks below run.
        requestReady(getApp());
        // The window callbacks run later on the Swing event thread; start is final so the Runnable
        // can read it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (!start)
                    onSessionExit();
                else for (Iterator it = values().iterator(); it.hasNext();) {
                    Object w = it.next();
                    if (w instanceof ScannerPageModel)
                        ((ScannerPageModel) w).onSessionResumed();
                }
            }
        });
    }

    // An id may carry a ":<number>" suffix that has to match the window's numeric id.
    public ScanWindow findWindow(String windowId) {
        // Example: "SCANNER:7:3" has its first colon at 7 and its last at 9, so the key is
        // "SCANNER:7" and the window matches only if its numeric id is 3; "SCANNER:7" has one
        // colon and is looked up as it is.
        String key = windowId;
        int index = windowId.indexOf(":");
        int lastIndex = windowId.lastIndexOf(":");
        if (lastIndex > 0 && lastIndex != index)
            key = windowId.substring(0, lastIndex);
        ScanWindow window = (ScanWindow)this.get(key);
        if (window != null) {
            if (lastIndex != index) {
                // A non-numeric suffix makes parseInt throw NumberFormatException.
                int numericId = Integer.parseInt(windowId.substring(lastIndex + 1));
                if (numericId == window.getNumericId())
                    return window;
            } else {
                return window;
            }
        }
        return null;
    }

    public void handleMessage(FixMessage m) {
        // Field 6040 holds the scanner message type: 10002 carries parameters and 10005 a scan
        // response; other types are dropped.
        int oType = m.getInt(6040);
        switch(oType) {
            case 10002:
                DecodedScanMessage result = new DecodedScanMessage(m.getData(), oType);
                App app = getApp();
                if (app.isDebug())
                    Util.debug("Scanner Result:" + result.getXml());
                // The parameters are stored and sent to the windows while holding the lock from
                // Util.getLock.
                synchronized(Util.getLock()) {
                    onParametersReceived(result.getXml());
                }
                break;
            case 10005:
                processResponse(m, oType);
                break;
            default:
                break;
        }
        return;
    }

    public void onRoutingError(boolean error, String reqId) {
        // True selects the routing-failed text and false the multiple-routing text; if no window
        // matches reqId, the text is dropped.
        String text = Language.getText(error ? "Routing_failed" : "Multiple_routing");
        ScanWindow window = findWindow(reqId);
        if (window != null)
            window.setStatus(text);
    }

    public void onParametersReceived(String parametersXml) {
        Util.log("Scanner parameters received");
        parameterXml = parametersXml;
        if (getApp().isDebug())
            Util.log(parametersXml);
        // The windows are copied to an array first, and buildParameters parses the XML again for
        // each window, so each one gets its own response object.
        ScanWindow[] arr = (ScanWindow[])values().toArray(new ScanWindow[values().size()]);
        for (int i = 0; i < arr.length; i++) 
            arr[i].onParameters(buildParameters());
    }

    private ScanParameterResponse buildParameters() {
        // The shared INSTANCE is returned only when no XML is stored; getParameters relies on that
        // identity to decide whether to send a request.
        ScanParameterResponse sr = ScanParameterResponse.INSTANCE;
        if (parameterXml == null) return sr;
        sr = new ScanParameterResponse();
        try {
            XmlParser.parse(sr, parameterXml);
            // A parse without data logs a debug line in quiet mode and shows a message otherwise;
            // the empty response is still returned.
            if (!sr.hasData())
                if (this.getApp().isQuietMode()) {
                    Util.debug("Market scanner not available");
                } else
                    this.getApp().showMessage(Language.getText("Mkt_scanner_not_available"));
        } catch (XmlParseException xpe) {
            Util.error(xpe);
        } 
        return sr;
    }

    private boolean isLargeMessage(FixMessage m) {
        int length = m.getText().length();
        // Messages with more than 100000 characters of text go to responseParser instead of
        // DecodedScanMessage and XmlParser.
        return (length > 100000);
    }

    private void processResponse(FixMessage m, int oType) {
        if (this.getApp().isDebug())
            Util.log("Scanner response received");
        try {
            boolean largeResult = false;
            largeResult = isLargeMessage(m);
            ScanResponse sr;
            if (!largeResult) {
                DecodedScanMessage result = new DecodedScanMessage(m.getData(), oType);
                if (getApp().isDebug())
                    Util.debug("Scanner Result:" + result.getXml());

                sr = new ScanResponse();
                XmlParser.parse(sr, result.getXml());
            } else {
                if (this.getApp().isDebug())
                Util.debug("Scanner Result Length:" + m.getText().length());
                sr = responseParser.parse(m);
            }
            // Routing uses the id inside the response, which may carry the ":<number>" suffix that
            // findWindow checks.
            ScanWindow window = findWindow(sr.getId());
            if (window == null) {
                Util.log("Received scan msg after window closed.");
                return;
            }
            Util.log("Scanner Result Entries:" + ((sr.getContracts() != null) ? ("" + sr.getContracts().size()) : "UNKNOWN"));
            // Duplicates are stripped before the window sees the response, and only for windows
            // that ask for it.
            if (window.needsContractCheck())
                checkContracts(sr);
            window.onResponse(sr);
        } catch (XmlParseException xpe) {
            Util.error(xpe);
        } 
    }

    public ScanParameterResponse getParameters(MarketDataClient client) {
        ScanParameterResponse sr = buildParameters();
        // A request is sent on every call made while no parameter XML is stored.
        if (sr == ScanParameterResponse.INSTANCE) {
            Util.log("Querying Market Scanner parameters");
            getApp().requestQueue().submit(new ScanParameterRequest(this, client));
        } 
        return sr;
    }

    public void clearParameters() {
        parameterXml = null;
    }

    public static void requestReady(App app) {
        // Queues a ReadyNotifier on the app's ready queue; this also happens on each scanner farm
        // status change.
        app.getReadyQueue().add(new ReadyNotifier(app));
    }

    // Removes later duplicates of a contract id, walking from the end; stops at the first
    // contract without an id or with legs.
    private void checkContracts(ScanResponse response) {
        Contracts contracts = response.getContracts();
        if (contracts == null)
            return;
        Contract other = null;
        int j = 0;
        Contract c;
        int i = contracts.size() - 1;
        for(; i >= 0; i--) {
            c = (Contract)contracts.get(i);
            int id = c.getContractId();
            // Entries before the stopping point keep any duplicates they have.
            if (id == 0)
                break;
            boolean combo = c.hasLegs();
            if (combo)
                break;
            // Example: ids [4, 9, 4]: at i=2 the scan finds 4 at j=0, removes index 2 and warns,
            // giving [4, 9]; the first occurrence is kept.
            for(j = i - 1; j >= 0; j--) {
                other = (Contract)contracts.get(j);
                int contractId = other.getContractId();
                if (id != contractId)
                    continue;
                // Removing index i only shifts entries after it, which were already checked, so
                // the loop can go on with i-1.
                contracts.remove(i);
                // Removal happens every time, but the warning is logged only for the first
                // duplicate of each id.
                if (!this.seenContractIds.contains(Integer.valueOf(id))) {
                    seenContractIds.add(Integer.valueOf(id));
                    Util.warn("Duplicate contract ID returned in contracts for Market Scanner: conid = " + id);
                }
                break;
            }
        }
    }

    public SecurityDefinition getSecurityDefinition(int conId) {
        return (SecurityDefinition)securityDefinitions.get(Integer.valueOf(conId));
    }
    public void putSecurityDefinition(SecurityDefinition defs) {
        // Hashtable put replaces any earlier definition stored under the same contract id.
        securityDefinitions.put(defs.getConid(), defs);
    }

    public void addListener(ScanManagerListener l) {
        listeners.add(l);
    }

    public void removeListener(ScanManagerListener l) {
        listeners.remove(l);
        // Security definitions are kept only while at least one listener is registered.
        if (listeners.isEmpty())
            securityDefinitions.clear();
    }

    /** The rows of a contract request arrived: every listener gets them. */
    void onResultsReady(ContractRowsHolder holder) {
        // holder.getResults() is called once for each listener.
        ScanManagerListener[] arr = (ScanManagerListener[]) listeners.toArray(new ScanManagerListener[0]);
        for (int i = 0; i < arr.length; i++)
            arr[i].onResults(holder.getResults());
    }

    void onRequestFailed() {
        ScanManagerListener[] arr = (ScanManagerListener[]) listeners.toArray(new ScanManagerListener[0]);
        for (int i = 0; i < arr.length; i++)
            arr[i].onRequestFailed();
    }

    static ContractRowsHolder rowsHolderOf(ScanManager m) {
        return m.rowsHolder;
    }

    static App appOf(ScanManager m) {
        return m.getApp();
    }
}
