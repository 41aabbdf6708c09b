/*
 * Property-change listener that reduces each event to set or cleared. A non-null new value calls
 * onPropertySet, and a null one calls onPropertyCleared.
 */
package trader.common;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValueChangeListener
    implements PropertyChangeListener
{

    ValueChangeListener(ChangeHandler changeHandler)
    {
        handler = changeHandler;
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        // The old value is ignored, so a change between two non-null values is also reported as
        // set.
        if(evt.getNewValue() != null)
            handler.onPropertySet();
        else
            handler.onPropertyCleared();
    }

    final ChangeHandler handler;
}
