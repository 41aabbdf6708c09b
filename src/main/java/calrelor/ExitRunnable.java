/*
 * Running it shuts the log down first, then ends the JVM with exit status zero.
 */
package calrelor;

import jutils.Log;

class ExitRunnable implements Runnable {
    final GatewayWindow frame;
    ExitRunnable(GatewayWindow frame) {
        this.frame = frame;
    }
    public void run() {
        Log.shutdown();
        System.exit(0);
    }
}
