package feature.search.local.locator;

import pelbetec.Shortcut;

/**
 * Locator of a keyboard shortcut: opening it shows the hotkey settings page.
 */
public class ShortcutLocator extends SearchLocatorBase {

    private final Shortcut shortcut;

    public ShortcutLocator(Shortcut shortcut) {
        super("Configuration#Hotkeys");
        this.shortcut = shortcut;
    }

    public Shortcut getShortcut() {
        return shortcut;
    }
}
