package feature.configure.panels.generic;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * The page of the root settings node, and the shared look of settings pages.
 */
public class SettingsPanel extends ConfigPanel {

    public SettingsPanel() {
        super();
        applyDefaults(this);
    }

    /** Gives a component the font and colours of the settings pages. */
    public static void applyDefaults(Component component) {
        Font font = UIManager.getFont("Label.font");
        if (font != null) {
            component.setFont(font);
        }
        if (component instanceof JComponent) {
            ((JComponent) component).setOpaque(true);
        }
        java.awt.Color background = UIManager.getColor("Panel.background");
        if (background != null) {
            component.setBackground(background);
        }
    }
}
