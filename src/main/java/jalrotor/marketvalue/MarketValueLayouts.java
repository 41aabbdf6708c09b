package jalrotor.marketvalue;

/**
 * Creates the default market value layouts.
 */
public final class MarketValueLayouts {
    private MarketValueLayouts() {
    }

    /** A layout holding the default market value columns. */
    public static MarketValueLayout createDefault() {
        MarketValueLayout layout = new MarketValueLayout();
        layout.initialize();
        return layout;
    }
}
