package jconnection;

import jfix.FixMessage;

/** Hands a health event to the session on the dispatch thread. */
class HealthErrorTask implements Runnable {
    final HealthErrorListener owner;
    final int level;
    final FixMessage message;

    HealthErrorTask(HealthErrorListener owner, int level, FixMessage message) {
        this.owner = owner;
        this.level = level;
        this.message = message;
    }

    public void run() {
        SessionMessageHandler.handleHealthEvent(owner.owner, level, message);
    }
}
