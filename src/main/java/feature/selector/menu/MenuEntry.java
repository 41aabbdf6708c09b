package feature.selector.menu;

/**
 * An entry that MenuModel keeps for a disabled menu label.
 */
interface MenuEntry {
    boolean isEnabled();
}
