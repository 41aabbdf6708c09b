package jconnection.service;

/** Kinds of data services ("farms") the server routes the client to. */
public enum ServiceType {
    DEFAULT, TOP, DEEP, MARKET_DATA, HISTORICAL_DATA, HMDS, SCANNER;

    /** The type named by a status message; unknown names give DEFAULT. */
    public static ServiceType parse(String name) {
        if (name != null) {
            for (ServiceType t : values()) {
                if (t.name().equalsIgnoreCase(name.trim())) {
                    return t;
                }
            }
        }
        return DEFAULT;
    }
}
