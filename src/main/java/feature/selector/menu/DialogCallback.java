package feature.selector.menu;

/**
 * Told how a feature confirmation dialog was closed (OK or cancel).
 */
public interface DialogCallback extends DialogListener {
}
