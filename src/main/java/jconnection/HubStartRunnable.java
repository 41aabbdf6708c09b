/*
 * Runnable that passes its owning hub to ConnectionHub.update when run, the same action as
 * HubRunnable.
 */
package jconnection;

class HubStartRunnable implements Runnable {
    final ConnectionHub owner;

    HubStartRunnable(ConnectionHub owner) {
        this.owner = owner;
    }

    public void run() {
        ConnectionHub.update(this.owner);
    }
}
