/*
 * Running it appends the stored message to the log panel of the stored window.
 */
package calrelor;

class MessageRunnable implements Runnable {
    final String message;
    final GatewayWindow frame;
    MessageRunnable(GatewayWindow frame, String message) {
        this.frame = frame;
        this.message = message;
    }
    public void run() {
        GatewayWindow.getLogPanel(frame).append(message);
    }
}
