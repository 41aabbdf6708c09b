package feature.destination;

/**
 * The kinds of order destinations of the OMS directory: a user, a workgroup of users, a desk of
 * workgroups, and the exchange or broker an order leaves through.
 */
public final class DestinationType {
    public static final DestinationType USER = new DestinationType("USER", "U");
    public static final DestinationType WORKGROUP = new DestinationType("WORKGROUP", "W");
    public static final DestinationType DESK = new DestinationType("DESK", "D");
    public static final DestinationType EXCHANGE = new DestinationType("EXCHANGE", "X");

    private static final DestinationType[] ALL = { USER, WORKGROUP, DESK, EXCHANGE };

    private final String name;
    private final String code;

    private DestinationType(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    /** The one-letter code the server uses. */
    public String getCode() {
        return code;
    }

    public static DestinationType[] values() {
        return ALL.clone();
    }

    /** @return the type of a name or code ("USER" or "U"), or null */
    public static DestinationType fromString(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].name.equalsIgnoreCase(t) || ALL[i].code.equalsIgnoreCase(t)) {
                return ALL[i];
            }
        }
        return null;
    }

    public String toString() {
        return name;
    }
}
