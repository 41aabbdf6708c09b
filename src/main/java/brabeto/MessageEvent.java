package brabeto;

import javax.swing.event.ChangeEvent;

import jclient.ClientMessage;

/**
 * Change of an analysis model that carries a message of the client (for example a server notice
 * about the portfolio) to the model's listeners.
 */
public class MessageEvent extends ChangeEvent {
    private final ClientMessage message;

    public MessageEvent(ClientMessage message) {
        super(message);
        this.message = message;
    }

    public ClientMessage getMessage() {
        return message;
    }
}
