package calrelor;

class StopGatewayRunnable implements Runnable {
    final SocketServerThread gateway;
    StopGatewayRunnable(SocketServerThread gateway) {
        this.gateway = gateway;
    }
    public void run() {
        // Runs the owner's teardown for this server thread.
        SocketServerThread.getOwner(gateway).teardown();
    }
}
