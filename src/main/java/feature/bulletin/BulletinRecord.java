package feature.bulletin;

import jfix.FixMessage;

/** A model event: type 1 a blink change, type 2 a new bulletin text. */
public class BulletinRecord {
    public static final int BLINK = 1;
    public static final int TEXT = 2;

    private final int type;
    private final FixMessage message;

    public BulletinRecord(int type, FixMessage message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public FixMessage getMessage() {
        return message;
    }
}
