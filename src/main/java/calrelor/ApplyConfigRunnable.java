/*
 * Wraps a server thread so that running it passes that thread's connection to the thread owner's
 * onConnectRequest.
 */
package calrelor;

class ApplyConfigRunnable implements Runnable {
    final SocketServerThread gateway;
    ApplyConfigRunnable(SocketServerThread gateway) {
        this.gateway = gateway;
    }
    public void run() {
        SocketServerThread.getOwner(gateway).onConnectRequest(
            SocketServerThread.getConnection(gateway));
    }
}
