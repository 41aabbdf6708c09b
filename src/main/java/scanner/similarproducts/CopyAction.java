/*
 * Tagged action that, when performed, calls onCopy on the listener taken from its ListActions; the
 * event argument is not used.
 */
package scanner.similarproducts;

import java.awt.event.ActionEvent;

import trader.common.IconSet;
import trader.common.tag.FieldTag;

class CopyAction extends trader.action.TaggedAction {
    final ListActions actions;

    CopyAction(ListActions actions, FieldTag key, IconSet icon) {
        super(key, icon);
        this.actions = actions;
    }

    @Override
    public void performAction(ActionEvent e) {
        ListActions.listener(actions).onCopy();
    }
}
