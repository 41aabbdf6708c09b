/*
 * Holds a server thread and an exception; running it reports the exception to the thread's owner
 * through onListenFailed.
 */
package calrelor;

class ErrorReportRunnable implements Runnable {
    final Exception error;
    final SocketServerThread gateway;
    ErrorReportRunnable(SocketServerThread gateway, Exception error) {
        this.gateway = gateway;
        this.error = error;
    }
    public void run() {
        SocketServerThread.getOwner(gateway).onListenFailed(error);
    }
}
