package jbasket;

import jclient.MessageListener;
import jclient.TradingClient;

import jfix.FixMessage;
import jfix.RequestIds;
import jfix.ServerMessage;

/**
 * Asks the server for the list of indexes: a 'U' message with 6040=66 and the request id in 320.
 * The answer (6040=66, same 320) lists the index contract ids in 6008, comma separated; it goes
 * to the index manager.
 */
public class IndexRequest extends FixMessage implements MessageListener {
    static final int MESSAGE_CODE = 66;

    private final String id;

    public IndexRequest(String requester) {
        super('U');
        id = RequestIds.next(requester);
        set(6040, MESSAGE_CODE);
        set(320, id);
        TradingClient.getInstance().getFixSession().addListener(this);
    }

    public void onMessage(String body) {
        ServerMessage reply = new ServerMessage(body);
        if (reply.getType() != 'U' || reply.getInt(6040) != MESSAGE_CODE || !id.equals(reply.get(320))) {
            return;
        }
        TradingClient.getInstance().getFixSession().removeListener(this);
        index.IndexManager.getInstance().onListReceived(reply);
    }
}
