package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.ConfigPanel;

/**
 * The messages section of the general settings.
 */
public class MessagesPanel extends ConfigPanel {

    public MessagesPanel() {
        super();
    }
}
