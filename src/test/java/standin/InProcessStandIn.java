package standin;

import java.io.IOException;
import java.util.Properties;

/** Test helper: the stand-in server in this process on a free port, refusing "blocked" as its settings file does. */
public final class InProcessStandIn implements AutoCloseable {
    private final StandInServer server;

    public InProcessStandIn() throws IOException {
        Properties p = new Properties();
        p.setProperty("port", "0");
        p.setProperty("refused.users", "blocked");
        server = new StandInServer(p);
        server.start();
    }

    public int port() {
        return server.getPort();
    }

    @Override
    public void close() throws IOException {
        server.stop();
    }
}
