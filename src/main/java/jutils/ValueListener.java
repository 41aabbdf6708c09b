/*
 * Listener with two callbacks; ListenerList.fire calls only onValue, passing the ValueSource that
 * fired.
 */
package jutils;

public interface ValueListener {
    void onValue( ValueSource source);

    void onValueChanged( Object source, String sourceName);

}
