package jclient;

import java.util.Map;
import java.util.WeakHashMap;

import jclient.record.RecordSource;
import solleza.xml.Query;

/**
 * The record source each query sent to the server is recorded for, so its answers can be
 * replayed later.
 */
public class QueryRegistry {
    private final Map<Query, RecordSource> sources = new WeakHashMap<Query, RecordSource>();

    public synchronized void attach(Query query, RecordSource source) {
        sources.put(query, source);
    }
}
