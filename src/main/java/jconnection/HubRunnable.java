/*
 * Runnable that passes its owning hub to ConnectionHub.update when run.
 */
package jconnection;

class HubRunnable implements Runnable {
    final ConnectionHub owner;

    HubRunnable(ConnectionHub owner) {
        this.owner = owner;
    }

    public void run() {
        ConnectionHub.update(this.owner);
    }
}
