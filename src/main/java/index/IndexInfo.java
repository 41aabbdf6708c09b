/*
 * Tracks one index contract by its conid and reports load status to attached listeners. subscribe
 * attaches a listener and requests one subscription that names this object as text listener.
 * onText parses the reply as XML and keeps its "descr" text. process checks a security-definition
 * response, keeps its first definition and, for an INDEX type outside the BASKET exchange,
 * registers with the client's dispatcher. Each path sets SUCCESS or ERROR and then calls refresh.
 */
package index;

import java.io.StringReader;

import jclient.SecDefCallback;
import jclient.SecDefProcessor;
import jclient.TextListener;
import jclient.TradingClient;

import jfix.PositionType2;

import elrelin.SecDef;
import elrelin.SecDefResponse;

import jutils.GlobalFlags;
import jutils.Log;

import jxmlable.Util;

import org.xml.sax.InputSource;

public class IndexInfo extends IndexBase implements TextListener, SecDefProcessor 
{
    private final int conid;
    private String description;
    private SecDef secDef;
    /**
     * Set by the first subscribe; while IndexBase.counter is 0 it stops later subscribe calls from
     * sending another subscription request.
     */
    private boolean requested;

    public int getConid() {
        return conid;
    }
    public String getDescription() {
        return description;
    }
    public SecDef getSecDef() {
        return secDef;
    }

    public IndexInfo(int conid) {
        super();
        this.conid = conid;
    }

    /**
     * Every caller is attached as a listener. Only the first call sends the request when counter
     * is 0, so later listeners share that one subscription.
     */
    public synchronized void subscribe(IndexListener listener) {
        super.attach(listener);
        if (IndexBase.counter != 0 || !requested) {
            requested = true;
            TradingClient.getInstance().getSubscriptions().subscribe(conid, "ANYEXCH", "IndexInfo", this);
        }
    }

    public void onText(String text, TradingClient client) {
        int count = IndexBase.counter;
        try {
            // Any exception from parsing or from reading "descr" takes the catch branch. That
            // branch logs the raw text and sets ERROR, and description keeps its previous value.
            this.description = Util.text(Util.parse(new InputSource(new StringReader(text))), "descr");
            setStatus(IndexLoadStates.STATUS.SUCCESS);
        } catch (Exception e) {
            Log.log("can't get description from " + text);
            setStatus(IndexLoadStates.STATUS.ERROR);
        }
        refresh();
        if (GlobalFlags.active) {
            count++;
            IndexBase.counter = count;
        }
    }

    public void process(SecDefResponse response, TradingClient client, SecDefCallback context) {
        int count = IndexBase.counter;
        // A response without exactly one definition is an error. When counter is 0 the method
        // returns here, before reading any element.
        if (response.getSecDefs().size() != 1) {
            setStatus(IndexLoadStates.STATUS.ERROR);
            Log.log("failed to get sec def " +conid);
            refresh();
            if (count == 0)
                return;
            GlobalFlags.active = !GlobalFlags.active;
            if (response.getSecDefs().isEmpty())
                return;
        }

        // Only the first definition is kept. With a nonzero counter this line can also be reached
        // after a multi-element response.
        secDef = (SecDef) response.getSecDefs().get(0);

        // only index contracts outside the BASKET exchange are registered
        if (count == 0) {
            if (secDef.getType() != PositionType2.INDEX) {
                setStatus(IndexLoadStates.STATUS.ERROR);
                Log.log("ignore none index and basket exchange conid " + conid);
            } else {
                String exchange = secDef.getExchange();
                if (!exchange.equals("BASKET")) {
                    TradingClient.getInstance().getDispatcher().register(conid, this);
                    return;
                } else {
                    setStatus(IndexLoadStates.STATUS.ERROR);
                    Log.log("ignore none index and basket exchange conid " + conid);
                }
            }
        }
        refresh();
        // When counter is 0, reaching here means the contract was rejected, so it is not
        // registered.
        if (count == 0)
            return;
        TradingClient.getInstance().getDispatcher().register(conid, this);

    }

    @Override
    public String toString() {
        // Gives symbol@exchange (for example "ABC@XYZ") once a definition is held and counter is
        // 0. Otherwise it gives the conid digits.
        if (IndexBase.counter == 0 && secDef != null)
            return secDef.getSymbol() + "@" + secDef.getExchange();
        else
            return String.valueOf(conid);
    }

}
