package feature.ui;

import javax.swing.JComponent;

/**
 * Prepares components added to a panel (registers them, applies settings).
 */
public interface ComponentInstaller {

    void install(JComponent component);
}
