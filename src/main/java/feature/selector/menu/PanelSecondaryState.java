package feature.selector.menu;

import jclient.MenuPanel;

/**
 * Secondary state of a menu placed on a MenuPanel.
 */
class PanelSecondaryState extends DefaultSecondaryState {
    PanelSecondaryState(PopupMenuController controller, MenuPanel panel) {
        super(controller, panel);
    }
}
