package feature.configure.data_holders;

import feature.configure.panels.generic.ConfigPanel;

/**
 * The news settings page body; onOK stores it.
 */
public class NewsSettingsHolder extends ConfigPanel {

    public NewsSettingsHolder() {
        super();
    }

    /** OK was pressed: the page's values are stored. */
    public void onOK() {
        apply(false);
    }
}
