package veldaren;

/**
 * The short-sale location last confirmed, offered first in the next short-sale dialog.
 */
final class LocationStore {
    private static volatile String lastLocation = "TMBR";

    private final String location;

    private LocationStore(String location) {
        this.location = location;
    }

    static LocationStore of(String location) {
        return new LocationStore(location);
    }

    /** Remembers the location (a null location changes nothing). */
    void commit() {
        if (location != null) {
            lastLocation = location;
        }
    }

    static String getDefault() {
        return lastLocation;
    }
}
