package feature.configure.panels.generic;

/**
 * A vertical list of bound settings, used as a group inside a settings page.
 */
public class OptionPanel extends ConfigPanel {

    public OptionPanel() {
        super();
        setOpaque(false);
    }
}
