package jclient;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The historical market data sessions the client holds open with the server, by id.
 */
public class HmdsSessionManager {
    private final Set<String> sessionIds = Collections.synchronizedSet(new LinkedHashSet<String>());

    public Set<String> getSessionIds() {
        synchronized (sessionIds) {
            return new LinkedHashSet<String>(sessionIds);
        }
    }

    public void open(String id) {
        sessionIds.add(id);
    }

    public void close(String id) {
        sessionIds.remove(id);
    }
}
