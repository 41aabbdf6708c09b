package veldaren;

/**
 * Told of a click.
 */
public interface ClickHandler {
    void clicked();
}
