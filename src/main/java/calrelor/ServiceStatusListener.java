/*
 * Service and status callbacks each refresh the gateway window's server-detail display. Some first
 * forward the event to the gateway connection, or update the market server's monitor or status
 * panel. Each refresh reads the primary and secondary service groups from the gateway connection
 * and reports them under slots 4 and 5. For each group, one text line of labelled, comma-separated
 * service names is built, along with an overall status.
 */
package calrelor;

import java.util.Iterator;
import java.util.List;

import jclient.TradingClient;

import jconnection.Packet;
import jconnection.service.Service;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

import jmdclient.AllServiceStatus;
import jmdclient.ServiceEntry;
import jmdclient.ServiceGroupStatus;
import jmdclient.StatusListener;

/** Receives service status broadcasts and shows them in the
 * gateway window.
 */
class ServiceStatusListener implements ServiceListener, StatusListener
{   ServiceStatusListener()
    {   super();
    }

    /** Callback to manage the status of an external service. */
    public void onServiceAvailable(Service inService, boolean available)
    {   GatewayAdapter.getMarketServerRef().getServiceMonitor().update(inService, available);
        // push the details down the line
        pushStatus();
    }

    public void onServiceDisconnected(Service service)
    {   pushStatus();
        GatewayAdapter.getConnection().serviceDisconnected(service);
    }

    public void onServiceMessage(Service service, Packet parsePacket)
    {   pushStatus();
        GatewayAdapter.getConnection().serviceMessage(service, parsePacket);
    }

    public void onServiceRemoved(Service service)
    {   pushStatus();
        GatewayAdapter.getConnection().serviceRemoved(service);
    }

    /** Callback to manage the status of an external service. */
    public void onServiceStatusChanged(Service service, ServiceType type, boolean start, Packet message, AllServiceStatus toStatus)
    {   TradingClient cmc = GatewayAdapter.getMarketServerRef();
        // Only the market server lookup is null-checked; message is read for its text, so it must
        // not be null.
        if (cmc != null)
            GatewayAdapter.getMarketServerRef().getStatusPanel().update(service, type, start, message.getText());
        pushStatus();
    }

    public void onStatusRefresh() {
        pushStatus();
    }

    public void onSessionEvent(int newStatus) {
        pushStatus();
    }

    public void onHeartbeat() {
        pushStatus();
    }

    private void pushStatus() {
        reportStatus(4, GatewayAdapter.getConnection().getServiceStatus().getPrimaryGroup());
        reportStatus(5, GatewayAdapter.getConnection().getServiceStatus().getSecondaryGroup());
    }

    /** Sorts the entries of one service group into three categories
     * and reports them to the status display of the gateway window */
    private void reportStatus(int which, ServiceGroupStatus serviceStatus) {
        
        List statusList;
        // found[i] records whether category i (connected, disconnected in state 3, other
        // disconnected) had at least one entry; it drives the overall status below.
        boolean found[] = new boolean[3];
        AllServiceStatus overall;

        StringBuffer sb = new StringBuffer();
        // Three passes over the same entry list, one per category, so names come out grouped:
        // connected first, then state-3 disconnected, then the rest; each non-null entry matches
        // exactly one category.
        for (int i = 0; i < 3; i++) {
            // The category label is written only when the first matching entry appears, so empty
            // categories add no text.
            boolean first = true;
            statusList = serviceStatus.getEntries();
            for (Iterator it = statusList.iterator(); it.hasNext(); )
            {   ServiceEntry status = (ServiceEntry) it.next();
                if (status == null)
                    continue;
                // 0: connected, 1: not connected in state 3, 2: not connected otherwise
                boolean matches;
                switch (i)
                {case 0:
                    matches = status.isConnected();
                    break;
                case 1:
                    matches = !status.isConnected() && status.getState() == 3;
                    break;
                case 2:
                    matches = !status.isConnected() && status.getState() != 3;
                    break;
                default:
                    matches = false;
                }
                if (!matches)
                    continue;
                found[i] = true;
                if (first)
                {   if (sb.length() == 0)
                    {   sb.append(GatewayAdapter.getStatusLabels()[i] + ": ");
                    }
                    else {
                        sb.append("  " + GatewayAdapter.getStatusLabels()[i] + ": ");
                    }
                    first = false;
                }
                else
                    sb.append(", ");
                sb.append(status.getService().getName());
            }
        }// endfor service
        // With some entry connected, any entry in category 2 gives SOME_DISCONNECTED, else
        // ALL_GOOD; with none connected, any state-3 entry gives SOME_DISCONNECTED, else
        // ALL_DISCONNECTED, which an empty group also gets.
        if (found[0])
            overall = found[2] ? AllServiceStatus.SOME_DISCONNECTED : AllServiceStatus.ALL_GOOD;
        else
            overall = found[1] ? AllServiceStatus.SOME_DISCONNECTED : AllServiceStatus.ALL_DISCONNECTED;
        GatewayAdapter.getRootFrame().setServerDetail(which, sb.toString(), overall);

    }
} // end of class calrelor.ServiceStatusListener
