package feature.selector.menu;

/**
 * A set of state flags (ACTIVE, INACTIVE, HIGHLIGHTED) that a PopupMenuController applies to one
 * component; refresh shows them.
 */
abstract class MenuState {
    static final int ACTIVE = 1;
    static final int INACTIVE = 2;
    static final int HIGHLIGHTED = 4;

    final PopupMenuController controller;
    int state;

    MenuState(PopupMenuController controller) {
        this.controller = controller;
    }

    void applyState(int flag) {
        state |= flag;
        refresh();
    }

    void removeState(int flag) {
        state &= ~flag;
    }

    void reset() {
        state = 0;
    }

    abstract void refresh();
}
