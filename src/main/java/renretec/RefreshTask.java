package renretec;

import jclient.TradingClient;

class RefreshTask implements Runnable {
    final RenreTecConnection owner;

    RefreshTask(RenreTecConnection owner) {
        this.owner = owner;
    }

    /**
     * Only clears the client's busy flag. The owner field is not used.
     */
    public void run() {
        TradingClient.instance().setBusy(false);
    }
}
