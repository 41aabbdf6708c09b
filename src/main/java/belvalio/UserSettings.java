package belvalio;

import feature.fx.ArPriceDisplayConfig;

/**
 * The user's display choices: how prices are shown.
 */
public class UserSettings {
    private final DisplaySettings displaySettings = new DisplaySettings();

    public DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    /** The FX trader's settings: the price display here is the FX one, so these settings hold them. */
    public UserSettings getFxSettings() {
        return this;
    }

    /** The display settings: the price display of each contract. */
    public static class DisplaySettings {
        private final ArPriceDisplayConfig priceDisplay = new ArPriceDisplayConfig();

        public ArPriceDisplayConfig getPriceDisplay() {
            return priceDisplay;
        }

        public ArPriceDisplayConfig getPriceDisplayConfig() {
            return priceDisplay;
        }
    }
}
