/*
 * One-method supplier of a value; ValueListener.onValue receives one as its source.
 */
package jutils;

public interface ValueSource {
    Object getValue();
}
