package veldaren;

import java.awt.event.ActionEvent;

/**
 * Told which item of a combo was picked.
 */
interface SelectionHandler {
    void itemSelected(ActionEvent event, int index);
}
