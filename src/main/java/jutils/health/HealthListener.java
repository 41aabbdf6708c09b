package jutils.health;

import jfix.FixMessage;

/**
 * Told of health events of the server connection (level and the message that reported it).
 */
public interface HealthListener {
    void onHealthEvent(int level, FixMessage message);
}
