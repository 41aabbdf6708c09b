package jclient;

/** The simulators of the session used by the simulation actions. */
public class Simulators {
    private final TradingClient client;
    private final BtpServer btpServer = new BtpServer();
    private final CttSimulator cttSimulator = new CttSimulator();

    Simulators(TradingClient client) {
        this.client = client;
    }

    public BtpServer btpServer() {
        return btpServer;
    }

    public CttSimulator cttSimulator() {
        return cttSimulator;
    }

    /** The trading server as seen by the client. */
    public class BtpServer {
        /** Drops the server connection; the client connects again as after a server restart. */
        public void restart() {
            if (client.getConnection() != null) {
                client.getConnection().simulateDisconnect();
            }
        }
    }

    /** The simulator of CTT generic ticks. */
    public static class CttSimulator {
        private boolean enabled;

        /** Switches the simulator on or off; returns whether it is on now. */
        public synchronized boolean toggle() {
            enabled = !enabled;
            return enabled;
        }
    }
}
