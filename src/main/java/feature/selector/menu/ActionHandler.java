package feature.selector.menu;

import java.awt.event.ActionEvent;

/**
 * Sees the event of a feature-gated button before its popup or feature dialog appears.
 */
public interface ActionHandler {
    void onAction(ActionEvent e);
}
