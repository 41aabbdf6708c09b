package feature.configure.panels.generic;

/**
 * The general settings page kept by the configuration manager.
 */
public class GeneralPanel extends ConfigPanel {

    public GeneralPanel() {
        super();
    }
}
