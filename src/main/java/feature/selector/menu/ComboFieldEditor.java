package feature.selector.menu;

/**
 * Told how the feature dialog was closed.
 */
public interface ComboFieldEditor {

    void onOK();

    void onCancel();
}
