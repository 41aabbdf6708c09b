package iserver;

/** Settings of the in-process server; direct means the client talks to the server itself. */
public class ServerSettings {
    private static final ServerSettings instance = new ServerSettings();
    private boolean direct = true;

    public static ServerSettings getInstance() {
        return instance;
    }

    public boolean isDirect() { return direct; }
    public void setDirect(boolean direct) { this.direct = direct; }
}
