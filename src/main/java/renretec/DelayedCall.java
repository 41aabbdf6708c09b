/*
 * A named task that, when run, sleeps delayMillis if it is positive (zero or less runs at once),
 * then hands its stored value to ConnectionHandler.runDelayed for its owner handler.
 */
package renretec;

import jutils.Log;
import jutils.TaskBase;

class DelayedCall extends TaskBase {
    final ConnectionHandler owner;
    final int delayMillis;
    final int value;

    DelayedCall(ConnectionHandler connectHandler, String name, int delay, int val) {
        super(name);
        this.owner = connectHandler;
        this.delayMillis = delay;
        this.value = val;
    }

    public void run() {
        if (delayMillis > 0) Log.sleep(delayMillis);
        ConnectionHandler.runDelayed(owner, value);
    }

}
