package jalrotor.portfolio;

/**
 * Creates the default portfolio layouts.
 */
public final class PortfolioLayouts {
    private PortfolioLayouts() {
    }

    /** A layout of the given type holding the type's default columns. */
    public static PortfolioLayout create(PortfolioType type) {
        PortfolioLayout layout = new PortfolioLayout(type);
        layout.initialize();
        return layout;
    }
}
