package jclient;

import feature.selector.Feature;

/**
 * The profile of the logged-in user: the features it allows.
 */
public class UserProfile {
    private final TradingClient client;

    public UserProfile(TradingClient client) {
        this.client = client;
    }

    public boolean isEnabled(Feature feature) {
        return client.getFeatures().isEnabled(feature);
    }
}
