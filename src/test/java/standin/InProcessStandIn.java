package standin;

import java.io.IOException;
import java.util.Properties;

/** Test helper: the stand-in server in this process on a free port, refusing "blocked" as its settings file does. */
public final class InProcessStandIn implements AutoCloseable {
    private final StandInServer server;

    public InProcessStandIn() throws IOException {
        this(0);
    }

    /** On the given port (0: a free one), as after a restart of the server. */
    public InProcessStandIn(int port) throws IOException {
        this(port, new Properties());
    }

    /** With more settings of the properties file (the settings storage's, for one). */
    public InProcessStandIn(int port, Properties p) throws IOException {
        p.setProperty("port", String.valueOf(port));
        p.setProperty("refused.users", "blocked");
        // started afresh as in a process of its own: it knows the contracts defined before from their file alone
        StandInServer.Quotes.DEFINED.clear();
        StandInServer.Quotes.COMBOS.clear();
        server = new StandInServer(p);
        server.start();
    }

    public int port() {
        return server.getPort();
    }

    /** The console's "bulletin TYPE TEXT". */
    public void bulletin(char type, String text) {
        server.broadcastBulletin(type, text, "");
    }

    /** The console's "farm NAME up|down". */
    public void farm(String name, boolean up) {
        server.setFarm(name, up);
    }

    /** A line typed at the console (such as "upload -u FILE"). */
    public void console(String line) throws IOException {
        server.readConsole(new java.io.ByteArrayInputStream(line.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** Whether a session of the user is logged in. */
    public boolean isOn(String user) {
        return server.active.containsKey(user);
    }

    @Override
    public void close() throws IOException {
        server.stop();
    }
}
