// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.omed.model.control;

/**
 * Something with an active state that listeners follow.
 */
public interface StateSource {

    public boolean isActive();

    public void addListener(StateListener listener);

    public void removeListener(StateListener listener);
}
