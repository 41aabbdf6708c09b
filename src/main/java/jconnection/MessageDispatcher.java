package jconnection;

import jfix.FixMessage;

/** Hands health events of a session's connection to the session. */
class MessageDispatcher {
    static void dispatch(SessionMessageHandler handler, int level, FixMessage message) {
        SessionMessageHandler.handleHealthEvent(handler, level, message);
    }
}
