package jclient;

/**
 * The requester of a symbol lookup; it is handed back with the server's answer.
 */
public interface SymbolRequester extends SecDefCallback {
}
