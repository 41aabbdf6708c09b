package jconnection;

/** Starts the login thread of a connection after the scheduler's delay. */
class PreloginThread extends Thread {
    private final ServerConnection connection;
    private final int delay;

    PreloginThread(ServerConnection connection, int delay) {
        super("Prelogin");
        setDaemon(true);
        this.connection = connection;
        this.delay = delay;
    }

    @Override
    public void run() {
        new LoginThread(connection, delay).start();
    }
}
