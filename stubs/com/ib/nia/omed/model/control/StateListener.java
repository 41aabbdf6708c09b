// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.omed.model.control;

/**
 * Told when a source's active state changed.
 */
public interface StateListener {

    public void stateChanged(StateSource source, boolean active);
}
