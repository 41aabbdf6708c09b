/*
 * Background task that, when run, shuts down the connection held by its RemoteCloseTarget owner
 * through AuthConnection.shutdown.
 */
package calrelor;

import jutils.TaskBase;

class RemoteCloseThread extends TaskBase {
    final RemoteCloseTarget owner;

    RemoteCloseThread(RemoteCloseTarget owner, String str) {
        super(str);
        this.owner = owner;
    }

    @Override
    public void run() {
        AuthConnection.shutdown(owner.connection);
    }
}
