package feature.configure.plugins.custom.panel;

import feature.configure.ConfigurationCommand;

/**
 * Maps window commands (by ordinal) to the case the page nodes handle: 1 opens the page editor.
 */
final class CommandSwitchMap {

    static final int[] clientOf = new int[ConfigurationCommand.values().length];

    static {
        clientOf[ConfigurationCommand.OPEN_PAGE.ordinal()] = 1;
    }

    private CommandSwitchMap() {
    }
}
