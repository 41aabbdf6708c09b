package jclient;

/**
 * <h3>Description:</h3>
 * Tells the security-definition processor when the server connection is lost or back, so the
 * pending requests fail instead of waiting forever.
 */
class SecDefConnectionListener implements ConnectionMonitor.Listener {
    final SecDefRequestProcessor owner;

    SecDefConnectionListener(SecDefRequestProcessor owner) {
        this.owner = owner;
    }

    public void onDisconnected() {
        SecDefRequestProcessor.fireDisconnected(owner);
    }

    public void onReconnected() {
        SecDefRequestProcessor.fireReconnected(owner);
    }
}
