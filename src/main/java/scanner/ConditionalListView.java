/*
 * Hands a view the filter panel's shared filter items while that panel's filter is enabled, and
 * null while it is disabled.
 */
package scanner;

import java.awt.Component;
import java.util.List;

import veldaren.ComponentListSource;

class ConditionalListView extends ComponentListSource
{
    final ListFilterPanel panel;
    
    ConditionalListView(ListFilterPanel panel, Component view) {
        super( view);
        this.panel = panel;
    }

    @Override
    public List getItems()
    {
        return panel.isFilterEnabled()
               ? ListFilterPanel.getFilterItems()
               : null;
    }
}
