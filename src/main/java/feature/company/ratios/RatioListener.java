package feature.company.ratios;

/**
 * Told when the ratios of a set change, such as when a new price moves their multiplier.
 */
public interface RatioListener {
    void onRatiosChanged(RatioSet ratios);
}
