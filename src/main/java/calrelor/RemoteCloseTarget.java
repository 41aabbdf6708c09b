package calrelor;

/** Holds the gateway connection that a RemoteCloseThread shuts down. */
class RemoteCloseTarget {
    AuthConnection connection;

    RemoteCloseTarget(AuthConnection connection) {
        this.connection = connection;
    }
}
