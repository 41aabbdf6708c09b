/*
 * Singleton that loads the set of index contracts. subscribe attaches a listener and submits one
 * IndexRequest. onListReceived reads the conid list from tag "6008" and creates one IndexInfo per
 * entry, each subscribed with a shared IndexStatusListener. Status reports return through
 * dispatchStatus into onStatus, which counts down pending, drops failed entries and updates
 * progress. When counter is 0 and the last report arrives, onStatus marks SUCCESS and sorts the
 * list.
 */
package index;

import java.util.ArrayList;
import java.util.Collections;

import jbasket.IndexRequest;

import jclient.TradingClient;

import jfix.ServerMessage;

import jutils.ArString;
import jutils.Log;
import jutils.SubscriptionParser;

public class IndexManager extends IndexBase {

    private static final IndexManager instance = new IndexManager();

    private ArString indexList;
    private boolean requested;
    /**
     * Count of created IndexInfo objects whose status report has not yet arrived. It rises in
     * createIndexes and falls in onStatus.
     */
    private int pending;

    private final ArrayList indexes = new ArrayList();
    private final IndexListener listener = new IndexStatusListener(this);

    public ArrayList getIndexes() {
        return indexes;
    }

    public static IndexManager getInstance() {
        return instance;
    }

    private IndexManager() {
        super();
    }

    private void requestIndexList() {
        if (IndexBase.counter != 0 || !requested) {
            requested = true;
            Log.log("Request Index list");
            IndexRequest r = new IndexRequest("Index Info Mgr");
            TradingClient.getInstance().requests.submit(r);
        }
    }

    public void subscribe(IndexListener listener) {
        super.attach(listener);
        requestIndexList();
    }

    public void onListReceived(ServerMessage sm) {
        int count = IndexBase.counter;
        if (count == 0) {
            // When counter is 0, a second list message is ignored, so indexes are created only
            // once.
            if (indexList != null)
                return;

            Log.log("Received list of indexes conids");
            indexList = sm.getArray("6008");
            refresh();
        }
        if (indexList != null) {
            createIndexes();
            if (count == 0)
                return;
        }
        // Reached when the message had no "6008" array (getArray gave null), or when counter is
        // nonzero.
        Log.logError("can't obtain index list");
    }

    private void createIndexes() {
        for (int i = 0; i < indexList.size(); i++) {
            int conid = SubscriptionParser.parseConid(indexList.getString(i));
            IndexInfo info = new IndexInfo(conid);
            indexes.add(info);
            pending++;
            info.subscribe(listener);
            if (IndexBase.counter != 0)
                break;
        }
    }

    private void onStatus(IndexLoadStates.STATUS status, Object sender) {

        if (status == IndexLoadStates.STATUS.ERROR)
            indexes.remove(sender);
        pending--;
        // The denominator is the received list size, not the current indexes size, so removed
        // entries still count as done. Example: 4 conids with 3 pending gives (1 - 3/4) * 100 =
        // 25.
        setProgress((int) ((1 - (double) pending / indexList.size()) * 100));

        if (IndexBase.counter == 0) {
            if (pending > 0)
                return;
            setStatus(IndexLoadStates.STATUS.SUCCESS);
            // When counter is 0, sorting happens only after the last pending report, so the list
            // is ordered once, complete.
            Collections.sort(indexes, new IndexComparator(this));
        }
        refresh();
    }

    /**
     * Static entry point through which IndexStatusListener reaches the private onStatus.
     */
    static void dispatchStatus(IndexManager manager, IndexLoadStates.STATUS status, Object item) {
        manager.onStatus(status, item);
    }

}
