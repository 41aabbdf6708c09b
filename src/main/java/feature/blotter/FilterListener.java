/*
 * Action listener that, on any event, reapplies the filter of its BlotterActions with the fixed
 * arguments false, true and null, ignoring the event itself.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterListener implements ActionListener
{
    final BlotterActions actions;
    
    FilterListener(final BlotterActions actions) {
        this.actions = actions;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        BlotterActions.applyFilter(this.actions, false, true, null);
    }
}
