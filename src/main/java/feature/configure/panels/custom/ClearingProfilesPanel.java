/*
 * An empty configuration page that adds nothing to what ConfigPanel's constructor sets up.
 */
package feature.configure.panels.custom;

import feature.configure.panels.generic.ConfigPanel;

/**
 * The clearing profiles page.
 */
public class ClearingProfilesPanel extends ConfigPanel {

    public ClearingProfilesPanel() {
        super();
    }
}
