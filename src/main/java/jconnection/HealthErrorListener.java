package jconnection;

import jfix.FixMessage;

import jutils.Log;
import jutils.health.HealthListener;

/**
 * Captures health errors and dispatches them for handling.
 */
class HealthErrorListener implements HealthListener {
    /**
     * The handler for this health listener.
     */
    final SessionMessageHandler owner;

    /**
     * Constructor.
     * @param _owner the handler for this health listener.
     */
    HealthErrorListener(SessionMessageHandler _owner) {
        owner = _owner;
    }

    /**
     * Dispatch a health error for handling.
     * @param _level the level of the event.
     * @param _message the event message.
     */
    public void onHealthEvent(final int _level, final FixMessage _message) {
        // Errors are handed to Log.dispatch as a task rather than handled inline, unlike
        // HealthEventListener, which calls the handler directly.
        Log.dispatch(new HealthErrorTask(this, _level, _message));
    }
}
