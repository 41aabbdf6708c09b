package jclient;

import jutils.Log;

/** The information dialogs of the session: the features of the client and the ones used last. */
public class ClientDialogs {
    private final TradingClient client;

    ClientDialogs(TradingClient client) {
        this.client = client;
    }

    public void showNewFeatures(boolean modal) {
        StringBuilder text = new StringBuilder("Features:");
        for (feature.selector.Feature f : client.getFeatureSelector().getFeatures()) {
            text.append('\n').append(f);
        }
        Log.showMessage(client.owner(), modal, text.toString());
    }

    public void showLastUsed(boolean modal) {
        java.util.List used = client.getSettings() == null ? null : client.getSettings().getArLastUsedFeatures();
        StringBuilder text = new StringBuilder("Last used features:");
        for (int i = 0; used != null && i < used.size(); i++) {
            text.append('\n').append(used.get(i));
        }
        Log.showMessage(client.owner(), modal, text.toString());
    }
}
