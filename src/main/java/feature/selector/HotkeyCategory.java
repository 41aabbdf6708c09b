package feature.selector;

/** The group of the hotkey list a hotkey definition is listed under. */
public enum HotkeyCategory {
    CHARTS, TIME_SALES
}
