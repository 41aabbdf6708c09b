/*
 * Callback contract for reporting a connection error and the connection closing.
 */
package jconnection;

public interface ConnectionErrorListener {
    void onError(ConnectionError error);

    void onClosed();
}
