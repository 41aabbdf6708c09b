package veldaren;

/**
 * Marks a component whose parts are shown or hidden by feature groups.
 */
public interface SelectorAware {
}
