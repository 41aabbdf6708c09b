package jclient;

/**
 * <h3>Description:</h3>
 * A server message as the client hands it to its definition and batch listeners.
 */
public class ServerMessage extends jfix.ServerMessage {
    public ServerMessage(String text) {
        super(text);
    }
}
