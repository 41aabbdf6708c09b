package renretec;

/**
 * Events of the penny-options market-data connection.
 */
public interface PennyEventListener {

    void onConnectedToHmds();

    void onHmdsLogonReceived();

    void onUnderlyingsReceived(UnderlyingList underlyings);

    void onQuoteReceived(QuoteUpdate update);

    /** The connection state changed; 1 means the connection was lost. */
    void onStateChanged(int newState, ConnectionHandler source);
}
