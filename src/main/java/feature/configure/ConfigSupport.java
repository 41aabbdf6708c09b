package feature.configure;

/**
 * Marker type of the package-private constructor of GuardedAction (its owner passes null); it
 * carries no state.
 */
final class ConfigSupport {
    private ConfigSupport() {
    }
}
