package feature.selector.menu;

import javax.swing.JComponent;

/**
 * Secondary state of a menu: the parent component is disabled while INACTIVE or ACTIVE is set
 * (a run is in progress).
 */
class DefaultSecondaryState extends MenuState {
    final JComponent component;

    DefaultSecondaryState(PopupMenuController controller, JComponent component) {
        super(controller);
        this.component = component;
    }

    void refresh() {
        component.setEnabled((state & (INACTIVE | ACTIVE)) == 0);
        component.repaint();
    }
}
