/*
 * Tagged action that, when performed, calls onRename on the listener taken from its ListActions,
 * ignoring the event argument itself.
 */
package scanner.similarproducts;

import java.awt.event.ActionEvent;

import trader.common.IconSet;
import trader.common.tag.FieldTag;

class RenameAction extends trader.action.TaggedAction {
    final ListActions actions;

    RenameAction(ListActions actions, FieldTag key, IconSet icon) {
        super(key, icon);

        this.actions = actions;
    }

    @Override
    public void performAction(ActionEvent e) {
        ListActions.listener(actions).onRename();
    }
}
