/*
 * Parses each incoming FIX message and routes it by message type in tag 35. Type "U" is split
 * again by the sub-type in tag 6040 into underlyings lists or quote updates, which are wrapped and
 * passed to the listener. Type "A" reports a logon to the listener. Type "1" is answered with a
 * heartbeat sent through the owning connection. Auth and out-of-band messages are ignored.
 */
package renretec;

import jconnection.MessageProcessor;

import jfix.FixHeader;
import jfix.ParsedMessage;

import jutils.Log;

public class HmdsMessageDispatcher extends MessageProcessor {

    private HmdsConnection owner;
    private final PennyEventListener listener;
    /**
     * Set false after the first underlyings message, so only that first receipt is logged.
     */
    private boolean awaitingUnderlyings = true;

    public HmdsMessageDispatcher(HmdsConnection connection, PennyEventListener listener) {
        super("HmdsDispatcher", connection.getQueue());
        this.owner = connection;
        this.listener = listener;
    }

    public void onAuthMessage(byte[] rawMsg, int offset, int size) {
    }

    public void onOutOfBandMessage(byte[] rawMsg, int offset, int size) {
    }

    public void onFixMessage(String rawMsg, byte[] raw, int offset) {
        FixHeader header = new FixHeader(rawMsg);
        // tag 35 holds the FIX message type
        String msgType = header.getValue(35);
        ParsedMessage msg = ParsedMessage.parse(rawMsg);
        // Sub-types 47, 56 and 88 carry underlyings and 49, 57 and 89 carry quotes; any other
        // value is only logged and dropped.
        if (msgType.equals("U")) {
            int subType = msg.getInt(6040);
            switch (subType) {
                case 47: case 56: case 88:
                    handleUnderlyings(msg);
                    break;
                case 49: case 57: case 89:
                    handleQuotes(msg);
                    break;
                default:
                    Log.log("Error: unknown sub-msg type " + subType);
            }
        }
        else if (msgType.equals("A")) {
            listener.onHmdsLogonReceived();
        }
        else if (msgType.equals("1")) {
            // A test request is answered with a heartbeat on the same connection.
            onTestRequest();
        }
        else Log.log("Error: unknown message type " + msgType);
    }

    private void onTestRequest() {
        Heartbeat heartbeat = new Heartbeat();
        owner.send(heartbeat);
    }

    private void handleUnderlyings(ParsedMessage msg) {
        // The listener callback runs while holding the log lock, so it cannot interleave with
        // other code that takes that lock.
        synchronized (Log.lock()) {
            if (awaitingUnderlyings) {
                Log.log("Received underlyings from hmds");
                awaitingUnderlyings = false;
            }
            UnderlyingList underlyingList = new UnderlyingList(msg);
            listener.onUnderlyingsReceived(underlyingList);
        }
    }

    private void handleQuotes(ParsedMessage msg) {
        synchronized (Log.lock()) {
            QuoteUpdate update = new QuoteUpdate(msg);
            listener.onQuoteReceived(update);
        }
    }
}
