package calrelor;

/** What a reconnect button starts: a new connection attempt. */
interface Reconnector {
    void reconnect();
}
