/*
 * Filters tabs for isRoutable. A tab passes only when it is a BlotterTableController whose content
 * BlotterController.matchesDestination accepts for the stored destination name and type; in mode 0
 * any other tab is rejected.
 */
package feature.blotter;

import feature.destination.DestinationType;

import trader.tab.TabEvent;
import trader.tab.TabFilter;

class BlotterTabFilter implements TabFilter
{
    final String destinationName;
    final DestinationType destinationType;
    final BlotterController controller;
    
    BlotterTabFilter(final BlotterController blotterController, final String destinationName, final DestinationType destinationType) {
        this.controller = blotterController;
        this.destinationName = destinationName;
        this.destinationType = destinationType;
    }
    
    /**
     * In other modes the instanceof test alone decides, and matchesDestination is not called.
     */
    public boolean accept(final TabEvent n) {
        boolean matches = false;
        boolean result = n instanceof BlotterTableController;
        if (BlotterFlags.mode == 0) {
            if (result) {
                final BlotterTableController tab = (BlotterTableController) n;
                matches = this.controller.matchesDestination(this.destinationName, this.destinationType, tab.getContent());
            }
            result = matches;
        }
        return result;
    }
}
