/*
 * Holds a connection and an exception so that running it calls the connection owner's
 * onCircuitEnded with the connection's source and that exception.
 */
package calrelor;

class ErrorHandlerRunnable implements Runnable {
    final Exception error;
    final ThrottledConnection handler;
    ErrorHandlerRunnable(ThrottledConnection handler, Exception error) {
        this.handler = handler;
        this.error = error;
    }
    public void run() {
        ThrottledConnection.getOwner( handler ).onCircuitEnded( ThrottledConnection.getSource( handler ), error );
    }
}
