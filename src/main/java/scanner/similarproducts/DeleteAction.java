/*
 * Tagged action that, when performed, calls onDelete on the listener taken from its ListActions,
 * ignoring the event argument itself.
 */
package scanner.similarproducts;

import java.awt.event.ActionEvent;

import trader.common.IconSet;
import trader.common.tag.FieldTag;

class DeleteAction extends trader.action.TaggedAction {
    final ListActions actions;

    DeleteAction(ListActions actions, FieldTag key, IconSet icon) {
        super(key, icon);

        this.actions = actions;
    }

    @Override
    public void performAction(ActionEvent e) {
        ListActions.listener(actions).onDelete();
    }
}
