/*
 * Menu action that, in mode 0, forwards each trigger to the menu's active listener when the menu's
 * state is active and to its default listener otherwise, so exactly one of the two handles the
 * event. In other modes the default listener always gets it.
 */
package feature.blotter;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.IconSet;

class ConditionalAction extends TaggedAction
{
    final OrderActionMenu menu;
    
    ConditionalAction(final OrderActionMenu menu, final String name, final IconSet set) {
        super(name, set);
        this.menu = menu;
    }
    
    @Override
    public void actionTriggered(final ActionEvent actionEvent) {
        final int flow = BlotterFlags.mode;
        OrderActionMenu target = this.menu;
        if (flow == 0) {
            if (OrderActionMenu.getState(target).isActive()) {
                OrderActionMenu.getActiveListener(this.menu).actionPerformed(actionEvent);
                if (flow == 0) {
                    return;
                }
            }
            target = this.menu;
        }
        OrderActionMenu.getDefaultListener(target).actionPerformed(actionEvent);
    }
}
