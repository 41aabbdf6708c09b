/*
 * Tagged action that, when performed, calls onAdd on the listener taken from its ListActions; the
 * event argument is not used.
 */
package scanner.similarproducts;

import java.awt.event.ActionEvent;

import trader.common.IconSet;
import trader.common.tag.FieldTag;

class AddAction extends trader.action.TaggedAction {
    final ListActions actions;

    AddAction(ListActions actions, FieldTag key, IconSet icon) {
        super(key, icon);

        this.actions = actions;
    }

    @Override
    public void performAction(ActionEvent e) {
        ListActions.listener(actions).onAdd();
    }
}
