package feature.selector.menu;

import java.awt.event.ActionEvent;

/**
 * Takes the actions chosen in a menu: the primary one and the secondary one.
 */
public interface MenuActionListener {
    void handleAction(ActionEvent event);

    void handleSecondaryAction(ActionEvent event);
}
