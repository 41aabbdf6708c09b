package renretec;

import jfix.FixMessage;

/**
 * Heartbeat answering a test request of the HMDS server.
 */
public class Heartbeat extends FixMessage {

    public Heartbeat() {
        super('0');
    }
}
