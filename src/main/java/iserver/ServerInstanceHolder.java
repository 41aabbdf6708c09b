package iserver;

import jconnection.LogonHandler;

/** The in-process server instance the client belongs to, if any (none when started on its own). */
public class ServerInstanceHolder {
    private static final ServerInstanceHolder instance = new ServerInstanceHolder();

    private LogonHandler logonHandler;

    public static ServerInstanceHolder get() {
        return instance;
    }

    public boolean isActive() {
        return logonHandler != null;
    }

    public LogonHandler getLogonHandler() {
        return logonHandler;
    }

    public void setLogonHandler(LogonHandler logonHandler) {
        this.logonHandler = logonHandler;
    }
}
