package veldaren;

/**
 * Marks a component the settings search does not look into.
 */
public interface ExcludedComponent {
}
