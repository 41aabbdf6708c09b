package jclient;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

/**
 * <h3>Description:</h3>
 * Base of the market data subscriptions that live while holders want them: it keeps the holders'
 * permissions and tells its observers of subscription events (subscribe, unsubscribe, data).
 * Observers get a {@link SubscriptionEvent}.
 */
public abstract class SubscriptionBase extends Observable {
    private final Set holders = Collections.newSetFromMap(new IdentityHashMap());

    public void addPermission(Permission p) {
        synchronized (holders) {
            holders.add(p);
        }
    }

    public void removePermission(Permission p) {
        synchronized (holders) {
            holders.remove(p);
        }
    }

    public boolean hasPermission(Permission p) {
        synchronized (holders) {
            return holders.contains(p);
        }
    }

    public int getPermissionCount() {
        synchronized (holders) {
            return holders.size();
        }
    }

    /** Tells every observer of the event with this code. */
    public void fireEvent(Integer code) {
        fireEvent(DeepRecordObservable.Scope.ALL, code);
    }

    /** Tells the observers of the scope of the event with this code. */
    public void fireEvent(DeepRecordObservable.Scope scope, Integer code) {
        setChanged();
        notifyObservers(new SubscriptionEvent(this, scope, code.intValue()));
    }

    /** One subscription event: its source, audience and code. */
    public static class SubscriptionEvent {
        private final SubscriptionBase source;
        private final DeepRecordObservable.Scope scope;
        private final int code;

        SubscriptionEvent(SubscriptionBase source, DeepRecordObservable.Scope scope, int code) {
            this.source = source;
            this.scope = scope;
            this.code = code;
        }

        public SubscriptionBase getSource() {
            return source;
        }

        public DeepRecordObservable.Scope getScope() {
            return scope;
        }

        public int getCode() {
            return code;
        }
    }
}
