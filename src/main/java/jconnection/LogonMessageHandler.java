package jconnection;

import jfix.FixFieldMap;
import jfix.FixMessage;
import jfix.LogonReject;
import jutils.Logger;

/**
 * Routes the server's messages during logon to the connection's logon handler: the logon reply
 * ('A', or a refusal '5'/'3' as text), the properties message ('U' with 6040=1 or the settings
 * transfer signature 6040=58) and the reject of
 * an old protocol ('j').
 */
public class LogonMessageHandler {
    private final LogonContext context;

    public LogonMessageHandler(LogonContext context) {
        this.context = context;
    }

    /** Returns false for a message that belongs to the session rather than the logon. */
    public boolean handle(FixMessage message, String text) {
        LogonHandler handler = context.getConnection().getLauncher();
        if (handler == null) {
            Logger.warn("No logon handler for " + message);
            return false;
        }
        switch (message.getType()) {
        case 'A':
        case '5':
        case '3':
            handler.onMessage(text);
            return true;
        case 'j':
            handler.onLogonResult(new LogonReject(message));
            return true;
        case 'U':
            // properties (6040=1) and the signature of a settings transfer (6040=58)
            if (message.getInt(6040) == 1 || message.getInt(6040) == 58) {
                handler.onProperties(new FixFieldMap(message));
                return true;
            }
            return false;
        default:
            return false;
        }
    }
}
