package calrelor;

class StopGatewayRunnable implements Runnable {
    final SocketServerThread gateway;
    StopGatewayRunnable(SocketServerThread gateway) {
        this.gateway = gateway;
    }
    public void run() {
        // Tells the owner this server thread is about to wait for a connect request.
        SocketServerThread.getOwner(gateway).logWaitingForConnect();
    }
}
