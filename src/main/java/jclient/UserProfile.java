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

    private final feature.selector.ColumnCatalog columnCatalog = new feature.selector.ColumnCatalog();

    /** The columns the user may pick for the configurable tables. */
    public feature.selector.ColumnCatalog getColumnCatalog() {
        return columnCatalog;
    }

    public boolean isEnabled(Feature feature) {
        return client.getFeatures().isEnabled(feature);
    }
}
