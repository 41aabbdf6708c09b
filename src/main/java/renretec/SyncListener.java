/*
 * For each notification, calls RenreTecConnection.handleTimeout for its owning connection while
 * holding the lock from Log.getLock().
 */
package renretec;

import jutils.Log;
import jutils.Notification;
import jutils.NotificationListener;

class SyncListener implements NotificationListener {
    final RenreTecConnection owner;

    SyncListener(RenreTecConnection owner) {
        this.owner = owner;
    }

    public void accept(Notification notification) {
        synchronized(Log.getLock()) {
            RenreTecConnection.handleTimeout(this.owner);
        }
    }
}
