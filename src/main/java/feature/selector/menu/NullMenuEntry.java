package feature.selector.menu;

/**
 * Stands for a disabled label that has no matching SelectionItem; it is never enabled.
 */
class NullMenuEntry implements MenuEntry {
    public boolean isEnabled() {
        return false;
    }
}
