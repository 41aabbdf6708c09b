package jconnection;

import jclient.TradingClient;
import jfix.FixMessage;
import jutils.Log;

/**
 * Routes the server's messages of a logged-in session: service status ('h') to the connection
 * hub, health events ('H' with the level in 6060) to the session, everything else to the
 * session's own dispatch.
 */
public class SessionMessageHandler {
    private final LogonContext context;
    private final TradingClient session;

    public SessionMessageHandler(LogonContext context, TradingClient session) {
        this.context = context;
        this.session = session;
    }

    public LogonContext getContext() {
        return context;
    }

    public TradingClient getSession() {
        return session;
    }

    public void handle(FixMessage message, String text) {
        switch (message.getType()) {
        case 'h':
            if (session.getConnectionHub() != null) {
                session.getConnectionHub().onServiceStatus(message);
            }
            break;
        case 'H':
            new HealthEventListener(this).onHealthEvent(message.getInt(6060), message);
            break;
        default:
            session.received(text);
        }
    }

    /** A health event: the session shows it; level 2 and above as an error. */
    static void handleHealthEvent(SessionMessageHandler handler, int level, FixMessage message) {
        Log.info("Health event " + level + ": " + message.getText());
        handler.session.onHealthEvent(level, message.getText());
    }
}
