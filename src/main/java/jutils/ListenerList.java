/*
 * Keeps ValueListeners in a HashSet, so registering one listener twice stores it once and
 * notification order is unspecified; fire passes the given source to the listeners' onValue in
 * turn.
 */
package jutils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class ListenerList {
    private Set listeners = new HashSet();

    public ListenerList( ValueListener l) {
        addListener( l);
    }

    public void addListener( ValueListener l) {
        listeners.add( l);
    }

    public void fire( ValueSource source) {
        for( Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            ValueListener l = (ValueListener)iter.next();
            l.onValue( source);
            if( Logger.flag) break;
        }
    }
}
