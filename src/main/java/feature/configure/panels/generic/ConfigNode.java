package feature.configure.panels.generic;

import javax.swing.JPanel;

/**
 * The page body a settings node shows: a panel that loads its values from the settings, applies
 * edited values back, reverts unsaved edits and redraws itself.
 */
public class ConfigNode extends JPanel {

    private boolean loaded;

    public ConfigNode() {
        super();
    }

    /** Reads the current values from the settings into the page. */
    public void load() {
        loaded = true;
    }

    /** Writes the edited values into the settings; apply is false for a plain OK. */
    public void apply(boolean apply) {
        if (!loaded) {
            load();
        }
    }

    /** Drops unsaved edits by loading the stored values again. */
    public void revert() {
        load();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Redraws the page after its values changed. */
    public void refresh() {
        revalidate();
        repaint();
    }
}
