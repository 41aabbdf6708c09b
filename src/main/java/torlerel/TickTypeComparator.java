package torlerel;

import java.util.Comparator;

// Orders generic tick subscriptions by their tick type
class TickTypeComparator implements Comparator {
    public int compareByTickType( TorleRelSubscription first, TorleRelSubscription second) {
        // Ascending by tick type; only the sign of the difference matters to callers.
        return( first.getTickType() - second.getTickType());
    }

    public int compare(Object left, Object right) {
        // Both arguments must be TorleRelSubscription, or the casts throw ClassCastException.
        return( compareByTickType( (TorleRelSubscription) left, (TorleRelSubscription) right));
    }
}
