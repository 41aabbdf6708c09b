package iserver;

import java.awt.GraphicsEnvironment;

/** Where the client runs: headless when there is no display. */
public class ServerContext {
    private static final ServerContext instance = new ServerContext();

    public static ServerContext getInstance() {
        return instance;
    }

    public boolean isHeadless() {
        return GraphicsEnvironment.isHeadless();
    }
}
