package jclient;

/**
 * One record of the client's session, looked up by index (ConnectionEvents.getRecord).
 * Nothing in the code calls a member of it yet; it only names the type.
 */
public interface ClientRecord {
}
