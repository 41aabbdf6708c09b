// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.omed.model.control;

import com.ib.nia.model.data.PriceOffset;
import com.ib.nia.omed.model.hierarchy.Hierarchy;

/**
 * Told when the price offset of a hierarchy was set.
 */
public interface OffsetListener {

    public void offsetChanged(Hierarchy hierarchy, PriceOffset offset);
}
