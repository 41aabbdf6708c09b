package scanner.filter;

import scanner.AdvancedFilter;
import trader.common.DisplayException;

/**
 * Receives the edits of the advanced filter editor: every field listener asks it to build a new
 * filter from all nodes, lets the edited node write its value, then hands the filter back to apply.
 * A validation error ends in onInvalid instead.
 */
public interface FilterController {
    /** Builds a filter from the current values of all nodes; a node that does not validate throws. */
    public AdvancedFilter buildFilter() throws DisplayException;

    /** Takes a filter that was built and validated. */
    public void applyFilter(AdvancedFilter filter);

    /** Called when a field or range does not validate. */
    public void onInvalid();
}
