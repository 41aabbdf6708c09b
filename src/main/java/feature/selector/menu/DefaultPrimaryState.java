package feature.selector.menu;

import javax.swing.JComponent;

/**
 * Primary state of a menu: shown on the menu's root button.
 */
class DefaultPrimaryState extends MenuState {
    final JComponent component;

    DefaultPrimaryState(PopupMenuController controller, JComponent component) {
        super(controller);
        this.component = component;
    }

    void refresh() {
        PopupMenuController.menuOf(controller).getRoot().setState(state);
    }
}
