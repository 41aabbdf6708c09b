/*
 * Turns ChangeListener2 callbacks into conid events: an update counts as the conid being added,
 * and an error as it being removed.
 */
package ia.var;

import ia.dependency.ChangeListener2;

/**
 * Typed adapter for ChangeListener2 whose keys are conids.
 */

public abstract class ContractHandler implements ChangeListener2
{
    public abstract void onAdded(Integer conid);

    public abstract void onRemoved(Integer conid);

    public void onUpdate(Object key, Object value)
    {
        onAdded((Integer) key);
    }

    public void onError(Object key, String message)
    {
        // The error message is dropped.
        onRemoved((Integer) key);
    }
}
