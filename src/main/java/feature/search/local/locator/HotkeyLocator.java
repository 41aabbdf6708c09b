package feature.search.local.locator;

import pelbetec.Hotkey;

/**
 * Locator of a hotkey: opening it shows the hotkey settings page.
 */
public class HotkeyLocator extends SearchLocatorBase {

    private final Hotkey hotkey;

    public HotkeyLocator(Hotkey hotkey) {
        super("Configuration#Hotkeys");
        this.hotkey = hotkey;
    }

    public Hotkey getHotkey() {
        return hotkey;
    }
}
