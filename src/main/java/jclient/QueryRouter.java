package jclient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.Log;
import solleza.HistoryHandler;
import solleza.xml.QueryError;
import solleza.xml.ResponseHeader;
import solleza.xml.ResultSet;
import solleza.xml.XmlDocument;

/**
 * Routes the history replies of the server (XML documents: ResultSet or Error, each with the
 * id of its query) to the history handler whose request they answer.
 */
public class QueryRouter {
    private final List<HistoryHandler> handlers = new CopyOnWriteArrayList<HistoryHandler>();

    public void register(HistoryHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void unregister(HistoryHandler handler) {
        handlers.remove(handler);
    }

    /** A reply document: handed to the handler of its query id; false when none takes it. */
    public boolean dispatch(String xml) {
        XmlDocument doc;
        try {
            doc = XmlDocument.parse(xml);
        } catch (Exception e) {
            Log.error("Bad history reply: " + xml);
            return false;
        }
        Map a = doc.getAttributes();
        String id = (String) a.get("id");
        boolean finished = !"false".equals(a.get("end"));
        ResponseHeader header = new ResponseHeader(id, finished);
        for (HistoryHandler h : handlers) {
            if (h.handles(id)) {
                if ("Error".equals(doc.getTag())) {
                    h.onError(header, new QueryError(id, (String) a.get("message"), (String) a.get("details")));
                } else {
                    h.onResult(header, ResultSet.parse(doc));
                }
                return true;
            }
        }
        return App.getInstance() != null && App.getInstance().getRecordManager().dispatch(id, doc, finished);
    }
}
