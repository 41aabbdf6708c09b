package feature.selector.menu;

/**
 * Told how the feature dialog was closed.
 */
public interface DialogListener {

    void onOK();

    void onCancel();
}
