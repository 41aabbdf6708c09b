/*
 * Checks whether a market scanner service is registered with the connection hub and records the
 * result on the scanner access. When none is found, it moves the selector to the default page and
 * refreshes the main window layout, either at once if the client is ready or later through a
 * WelcomeReadyListener.
 */
package scanner;

import jfix.PositionType2;

class ConnectionCheckTask
implements Runnable {
    final ReadyNotifier owner;

    ConnectionCheckTask(ReadyNotifier readyNotifier) {
        this.owner = readyNotifier;
    }

    @Override
    public void run() {
        jconnection.service.ServiceKey serviceKey = new jconnection.service.ServiceKey("ANYEXCH", PositionType2.DEFAULT, "*", jconnection.service.ServiceKind.MARKET_SCANNER);
        boolean available = this.owner.client.getConnectionHub().findService(serviceKey) != null;
        this.owner.client.getScannerAccess().setAvailable(available);
        if (available) return;
        this.owner.client.getSelector().select(feature.selector.SelectorPages.DEFAULT_PAGE, true);
        if (this.owner.client.isReady()) {
            this.owner.client.getMainWindow().refreshLayout();
            return;
        }
        this.owner.client.getLifecycle().addListener(new WelcomeReadyListener(this));
    }
}
