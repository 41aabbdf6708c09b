/*
 * Tagged action built without an icon that, when performed, calls onDefaults on the listener taken
 * from its ListActions.
 */
package scanner.similarproducts;

import java.awt.event.ActionEvent;

import trader.common.tag.FieldTag;

class DefaultsAction extends trader.action.TaggedAction {
    final ListActions actions;

    DefaultsAction(ListActions actions, FieldTag key) {
        super(key);
        this.actions = actions;
    }

    @Override
    public void performAction(ActionEvent e) {
        ListActions.listener(actions).onDefaults();
    }
}
