package feature.selector.menu;

import jclient.MenuPanel;

/**
 * Primary state of a menu placed on a MenuPanel: the root button shows it and the panel repaints.
 */
class PanelPrimaryState extends DefaultPrimaryState {
    PanelPrimaryState(PopupMenuController controller, MenuPanel panel) {
        super(controller, panel);
    }

    void refresh() {
        super.refresh();
        component.repaint();
    }
}
