package jconnection;

import jfix.FixMessage;

import jutils.health.HealthListener;

/**
 * Captures health events.
 */
class HealthEventListener implements HealthListener {
    /**
     * The handler for this health listener.
     */
    final SessionMessageHandler owner;

    /**
     * Constructor.
     * @param _owner the handler for this health listener.
     */
    HealthEventListener(SessionMessageHandler _owner) {
        owner = _owner;
    }

    /**
     * Pass a health event to the handler.
     * @param _level the level of the event.
     * @param _message the event message.
     */
    public void onHealthEvent(int _level, FixMessage _message) {
        // Forwards the event directly on the raising thread, unlike HealthErrorListener, which
        // dispatches a task.
        SessionMessageHandler.handleHealthEvent(owner, _level, _message);
    }
}
