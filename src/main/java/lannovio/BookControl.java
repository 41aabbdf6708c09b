package lannovio;

import javax.swing.JComponent;

/**
 * A control of the book options that can be turned on and off.
 */
class BookControl {
    private final JComponent component;

    BookControl(JComponent component) {
        this.component = component;
    }

    void setEnabledState(boolean enabled) {
        component.setEnabled(enabled);
    }
}
