/*
 * A task that, when run, sets the trading client's busy flag to false.
 */
package renretec;

import jclient.TradingClient;

class ClearBusyTask implements Runnable {
    final RenreTecConnection owner;

    ClearBusyTask(RenreTecConnection owner) {
        this.owner = owner;
    }

    public void run() {
        TradingClient.instance().setBusy(false);
    }
}
