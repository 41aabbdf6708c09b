package iserver;

/** The user session of the in-process server; restricted sessions may not change the configuration. */
public class ServerSession {
    private static final ServerSession instance = new ServerSession();
    private boolean restricted;

    public static ServerSession getInstance() {
        return instance;
    }

    public boolean isRestricted() { return restricted; }
    public void setRestricted(boolean restricted) { this.restricted = restricted; }
}
