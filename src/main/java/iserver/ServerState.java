package iserver;

/**
 * The state of an in-process server: whether the client runs inside a server process (it does
 * not when started on its own), local mode, and whether the server is stopping.
 */
public class ServerState {
    private static final ServerState instance = new ServerState();

    private boolean inProcess;
    private boolean localMode;
    private boolean stopped;
    private boolean ready = true;
    private boolean suppressingMessages;

    public static ServerState getInstance() {
        return instance;
    }

    public boolean isInProcess() { return inProcess; }
    public void setInProcess(boolean inProcess) { this.inProcess = inProcess; }
    public boolean isLocalMode() { return localMode; }
    public void setLocalMode(boolean localMode) { this.localMode = localMode; }
    public boolean isStopped() { return stopped; }
    public void setStopped(boolean stopped) { this.stopped = stopped; }
    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public boolean isSuppressingMessages() { return suppressingMessages; }
    public void setSuppressingMessages(boolean suppress) { this.suppressingMessages = suppress; }

    /** The language loader is skipped only inside a server process. */
    public boolean skipsLanguageLoader() { return inProcess; }
}
