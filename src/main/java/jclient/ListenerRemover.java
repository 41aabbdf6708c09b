package jclient;

import trader.common.data.DataCallback;

/** * Removes the source listener and the callback from the loaded contract; forwards errors */
class ListenerRemover implements DataCallback {
    final DataCallback listener;

    final Contract2 source;

    ListenerRemover(Contract2 source, DataCallback listener) {
        this.source = source;
        this.listener = listener;
    }

    public void onLoaded(Contract2 contract) {
        // source must be a MarketDataListener, otherwise this throws ClassCastException.
        contract.removeListener((MarketDataListener) source);
        contract.getLoader().removeCallback(listener);
    }

    public void onError(String errorMessage) {
        // Errors are only forwarded; no listener or callback is removed.
        listener.onError(errorMessage);
    }
}
