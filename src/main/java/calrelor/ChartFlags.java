package calrelor;

/** Holds the gateway connection that a RemoteCloseThread shuts down. */
class ChartFlags {
    AuthConnection connection;

    ChartFlags(AuthConnection connection) {
        this.connection = connection;
    }
}
