/*
 * Observer on the bulletin service. For each update code other than the skipped ones, it
 * dispatches a new event wrapping the service's current message.
 */
package torviria;

import java.util.Observable;
import java.util.Observer;

class BulletinObserver
implements Observer
{
    final BulletinManager owner;
    public void update(Observable observable, Object arg)
    {
        boolean flag = SessionBase.enabled;
        Object value = observable;
        if(!flag)
        {
            // With enabled false, a null observable or a null arg ends the update without an
            // event.
            if(value == null)
                return;
            value = arg;
        }
        if(!flag)
        {
            if(value == null)
                return;
            value = arg;
        }
        // arg must be a Character; any other type makes this cast throw ClassCastException.
        char c = ((Character)value).charValue();
        char current = c;
        char skip = '1';
        // updates '1' and '8' produce no event
        if(!flag)
        {
            if(current == '1')
                return;
            current = c;
            skip = '8';
        }
        if(current != skip)
            BulletinManager.dispatch(owner, new BulletinEvent(BulletinManager.serviceOf(owner).getMessage()));
    }

    BulletinObserver(BulletinManager manager)
    {
        owner = manager;
    }
}
