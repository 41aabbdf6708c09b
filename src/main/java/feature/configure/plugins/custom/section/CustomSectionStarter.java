package feature.configure.plugins.custom.section;

import jclient.TradingClient;
import trader.common.tag.FieldTag;

/**
 * Opens the settings window at the node a field tag names.
 */
public final class CustomSectionStarter {

    private CustomSectionStarter() {
    }

    public static void start(TradingClient client, FieldTag section) {
        if (client == null || client.getConfigurationManager() == null) {
            return;
        }
        client.getConfigurationManager().showInFrame(section.getKey(), client.getMainFrame());
    }
}
