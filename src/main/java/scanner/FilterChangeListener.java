/*
 * Passes every quick-filter change on to the owning list filter panel, which updates itself; the
 * changed filter itself is not read.
 */
package scanner;

import trader.common.qfilter.FilterListener;
import trader.common.qfilter.QuickFilter;

class FilterChangeListener implements FilterListener {
    final ListFilterPanel panel;

    FilterChangeListener(ListFilterPanel panel) {
        this.panel = panel;
    }

    public void filterChanged(QuickFilter filter) {
        this.panel.update();
    }
}
